/*
 * Fills a Compose lazy list with one of three fixed screens, chosen by kind. Each variant adds
 * items in the same order: a static item, a row built from owner and state, a second static item,
 * a timed row, a third static item, then more timed rows. The timed rows receive timeoutMs and
 * state. The byte given to each OwnerItemContent or TimedItemContent selects the row it draws, and
 * no byte repeats across the three variants.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function1;

public final class NavActionListener implements Function1<Object, Object> {
   public final byte kind;

   public final ListOwner owner;

   public final StateHolder state;

   public final long timeoutMs;

   public NavActionListener(ListOwner owner, StateHolder state, long timeoutMs, byte kind) {
      this.kind = kind;
      this.owner = owner;
      this.state = state;
      this.timeoutMs = timeoutMs;
   }

   @Override
   public Object invoke(Object scope) {
      byte kind = this.kind;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      long timeoutMs = this.timeoutMs;
      StateHolder state = this.state;
      ListOwner owner = this.owner;
      LazyListScope listScope = (LazyListScope)scope;
      switch(kind) {
         case 0:
            // getClass throws NullPointerException at once if no scope is passed.
            listScope.getClass();
            // The order of item calls is the display order; kind 0 adds nine items, three static
            // ones from SharedSingletons and six built from lambdas.
            ListItems.item(listScope, SharedSingletons.firstItem);
            // The integer is a fixed key Compose uses to tell this lambda apart from others, and
            // true marks the lambda as tracked.
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(694081970, true, new OwnerItemContent(owner, state, (byte)0)));
            ListItems.item(listScope, SharedSingletons.secondItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(1585156592, true, new TimedItemContent(timeoutMs, state, (byte)0)));
            ListItems.item(listScope, SharedSingletons.thirdItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1818736082, true, new TimedItemContent(timeoutMs, state, (byte)1)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1373198771, true, new TimedItemContent(timeoutMs, state, (byte)2)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-927661460, true, new TimedItemContent(timeoutMs, state, (byte)3)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-482124149, true, new TimedItemContent(timeoutMs, state, (byte)4)));
            break;
         case 1:
            listScope.getClass();
            // Kind 1 has the same shape, with static items from CommonSingletons and
            // TimedItemContent rows 5 to 9.
            ListItems.item(listScope, CommonSingletons.firstItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1395409770, true, new OwnerItemContent(owner, state, (byte)1)));
            ListItems.item(listScope, CommonSingletons.secondItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(228810068, true, new TimedItemContent(timeoutMs, state, (byte)5)));
            ListItems.item(listScope, CommonSingletons.thirdItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(1853029906, true, new TimedItemContent(timeoutMs, state, (byte)6)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(517656177, true, new TimedItemContent(timeoutMs, state, (byte)7)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-817717552, true, new TimedItemContent(timeoutMs, state, (byte)8)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(2141876015, true, new TimedItemContent(timeoutMs, state, (byte)9)));
            break;
         default:
            listScope.getClass();
            // Every other kind uses LaunchSingletons and adds only three timed rows after the
            // third static item, eight items in all.
            ListItems.item(listScope, LaunchSingletons.firstItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1201614474, true, new OwnerItemContent(owner, state, (byte)2)));
            ListItems.item(listScope, LaunchSingletons.secondItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1258479820, true, new TimedItemContent(timeoutMs, state, (byte)10)));
            ListItems.item(listScope, LaunchSingletons.thirdItem);
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1315345166, true, new TimedItemContent(timeoutMs, state, (byte)11)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(803705809, true, new TimedItemContent(timeoutMs, state, (byte)12)));
            ListItems.item(listScope, ComposableLambdaKt.composableLambdaInstance(-1372210512, true, new TimedItemContent(timeoutMs, state, (byte)13)));
      }

      // Always returns Unit, because the list is built only through calls on the scope.
      return unit;
   }
}
