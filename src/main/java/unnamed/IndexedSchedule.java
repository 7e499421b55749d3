package unnamed;

public final class IndexedSchedule {
   public final Schedule schedule;
   public final int[] indices;

   /**
    * Both variants do the same thing: copy the source schedule and keep the given indices array
    * reference.
    */
   public IndexedSchedule(ScheduleSource source, int[] indices, byte variant) {
      switch (variant) {
         case 1:
            schedule = Schedule.copyOf(source);
            this.indices = indices;
            return;
         default:
            schedule = Schedule.copyOf(source);
            this.indices = indices;
            return;
      }
   }
}
