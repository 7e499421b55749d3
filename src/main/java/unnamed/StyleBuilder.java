/*
 * A mutable collection of style settings that can be seeded from a StyleSnapshot with copyFrom and
 * frozen into a new snapshot with toSnapshot. Effects are kept in a map keyed by EffectKey, so
 * each key holds at most one effect, and included ids are kept in a set. Most setters return this
 * so that calls can be chained.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class StyleBuilder {
   public int startTime;
   public int endTime;
   public int baseline;
   public int paddingTop;
   public int minHeight;
   public int maxHeight;
   public int minWidth;
   public int maxWidth;
   public int paddingBottom;
   public int paddingLeft;
   public boolean visible;
   public boolean enabled;
   public ImmutableList secondaryColor;
   public ImmutableList primaryColor;
   public ImmutableList accentColor;
   public int gravity;
   public ImmutableList leftInset;
   public ImmutableList rightInset;
   public int repeatCount;
   public int delay;
   public int duration;
   public ImmutableList interpolator;
   public TransitionType mode;
   public boolean reversed;
   public ImmutableList nameFilter;
   public int skipCount;
   public boolean hasNameFilter;
   public ImmutableList tagFilter;
   public int transitionType;
   public boolean locked;
   public boolean sticky;
   public boolean strict;
   public boolean animated;
   public HashMap effectsByKey;
   public HashSet includedIds;

   public StyleBuilder() {
      // The time, baseline, padding, delay and duration fields start at Integer.MAX_VALUE, while
      // minHeight, maxHeight, minWidth and maxWidth keep Java's default of 0.
      this.startTime = Integer.MAX_VALUE;
      this.endTime = Integer.MAX_VALUE;
      this.baseline = Integer.MAX_VALUE;
      this.paddingTop = Integer.MAX_VALUE;
      this.paddingBottom = Integer.MAX_VALUE;
      this.paddingLeft = Integer.MAX_VALUE;
      this.visible = true;
      this.enabled = true;
      // All list fields share one empty instance; this works because an ImmutableList cannot be
      // changed.
      ImmutableList empty = ImmutableList.of();
      this.secondaryColor = empty;
      this.primaryColor = empty;
      this.accentColor = empty;
      this.gravity = 0;
      this.leftInset = empty;
      this.rightInset = empty;
      this.repeatCount = 0;
      this.delay = Integer.MAX_VALUE;
      this.duration = Integer.MAX_VALUE;
      this.interpolator = empty;
      this.mode = TransitionType.DEFAULT;
      this.reversed = false;
      this.nameFilter = empty;
      this.skipCount = 0;
      // hasNameFilter starts true even though nameFilter is empty. setNameFilter and
      // clearNameFilter both set it to false.
      this.hasNameFilter = true;
      this.tagFilter = empty;
      this.transitionType = 0;
      this.locked = false;
      this.sticky = false;
      this.strict = false;
      this.animated = false;
      this.effectsByKey = new HashMap();
      this.includedIds = new HashSet();
   }

   /**
    * Parses each string with Tags.parse, keeping the order. An empty array gives an empty list,
    * and a null element throws at getClass. Guava's builder also rejects a null parse result.
    */
   public static ImmutableList buildFromStrings(String[] values) {
      ImmutableList.Builder builder = ImmutableList.builder();

      for(String value : values) {
         value.getClass();
         Object parsed = Tags.parse(value);
         builder.add(parsed);
      }

      return builder.build();
   }

   // Leaves every field at its Java default.
   public StyleBuilder(int unused) {
   }

   /**
    * An effect whose key is already present replaces the old one.
    */
   public void putEffect(Effect effect) {
      this.effectsByKey.put(effect.key, effect);
   }

   public StyleSnapshot toSnapshot() {
      return new StyleSnapshot(this);
   }

   public StyleBuilder clearEffects() {
      this.effectsByKey.clear();
      return this;
   }

   /**
    * Matches on key.type only, so every effect of that type goes, whatever the rest of its key.
    * iterator.remove is used because removing through the map during the loop would throw
    * ConcurrentModificationException.
    */
   public StyleBuilder removeEffectsOfType(int type) {
      Iterator iterator = this.effectsByKey.values().iterator();

      while(iterator.hasNext()) {
         Effect effect = (Effect)iterator.next();
         if (effect.key.type == type) {
            iterator.remove();
         }
      }

      return this;
   }

   /**
    * Lists and effect objects are shared with the snapshot, but the id set and the effect map are
    * new copies. Later put or remove calls on this builder therefore leave the snapshot's
    * collections unchanged.
    */
   public final void copyFrom(StyleSnapshot snapshot) {
      this.startTime = snapshot.startTime;
      this.endTime = snapshot.endTime;
      this.baseline = snapshot.baseline;
      this.paddingTop = snapshot.paddingTop;
      this.minHeight = snapshot.minHeight;
      this.maxHeight = snapshot.maxHeight;
      this.minWidth = snapshot.minWidth;
      this.maxWidth = snapshot.maxWidth;
      this.paddingBottom = snapshot.paddingBottom;
      this.paddingLeft = snapshot.paddingLeft;
      this.visible = snapshot.visible;
      this.enabled = snapshot.enabled;
      this.secondaryColor = snapshot.secondaryColor;
      this.primaryColor = snapshot.primaryColor;
      this.accentColor = snapshot.accentColor;
      this.gravity = snapshot.gravity;
      this.leftInset = snapshot.leftInset;
      this.repeatCount = snapshot.repeatCount;
      this.rightInset = snapshot.rightInset;
      this.delay = snapshot.delay;
      this.duration = snapshot.duration;
      this.interpolator = snapshot.interpolator;
      this.mode = snapshot.mode;
      this.reversed = snapshot.reversed;
      this.nameFilter = snapshot.nameFilter;
      this.skipCount = snapshot.skipCount;
      this.hasNameFilter = snapshot.hasNameFilter;
      this.tagFilter = snapshot.tagFilter;
      this.transitionType = snapshot.transitionType;
      this.locked = snapshot.locked;
      this.sticky = snapshot.sticky;
      this.strict = snapshot.strict;
      this.animated = snapshot.animated;
      this.includedIds = new HashSet(snapshot.includedIds);
      this.effectsByKey = new HashMap(snapshot.effectsByKey);
   }

   /**
    * Only transitionType changes; everything else is kept.
    */
   public StyleBuilder skipTransition() {
      this.transitionType = -3;
      return this;
   }

   /**
    * Every effect whose key type matches is dropped first, so afterwards this effect is the only
    * one of its type. With effects keyed (type 2, a) and (type 2, b), replacing with (type 2, c)
    * leaves only c.
    */
   public StyleBuilder replaceEffect(Effect effect) {
      EffectKey key = effect.key;
      this.removeEffectsOfType(key.type);
      this.effectsByKey.put(key, effect);
      return this;
   }

   /**
    * Only the name filter is reset: nameFilter becomes an empty list and hasNameFilter becomes
    * false. All other fields keep their values.
    */
   public StyleBuilder resetAll() {
      return this.setNameFilter();
   }

   /**
    * Replaces the previous filter instead of adding to it, and each name goes through Tags.parse.
    */
   public StyleBuilder setNameFilter(String... names) {
      this.nameFilter = buildFromStrings(names);
      this.hasNameFilter = false;
      return this;
   }

   /**
    * nameFilter itself is left as it was; only skipCount and hasNameFilter are reset.
    */
   public StyleBuilder clearNameFilter() {
      this.skipCount = 0;
      this.hasNameFilter = false;
      return this;
   }

   /**
    * Adding an id that is already present, or removing one that is absent, leaves the set
    * unchanged.
    */
   public StyleBuilder setIncludedId(int id, boolean included) {
      HashSet ids = this.includedIds;
      Integer boxedId = id;
      if (included) {
         ids.add(boxedId);
         return this;
      } else {
         ids.remove(boxedId);
         return this;
      }
   }
}
