/*
 * Builds the placed items for one group. Every item in the call shares one ItemContext made from
 * the owner and spacing, and all of them take the weight stored for that group index.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ItemLayoutFactory implements ItemFactory {
    public final ItemOwner owner;
    public final Spacing spacing;
    public final boolean wrap;
    public final int[] weights;

    public ItemLayoutFactory(ItemOwner owner, Spacing spacing, boolean wrap, int[] weights) {
        this.owner = owner;
        this.spacing = spacing;
        this.wrap = wrap;
        this.weights = weights;
    }

    @Override
    public final ImmutableList createItems(int groupIndex, EffectKey key, int[] sizes) {
        ItemOwner owner = this.owner;
        Spacing spacing = this.spacing;
        // getClass throws NullPointerException at once when owner is null.
        owner.getClass();
        ItemContext context = new ItemContext(owner, spacing);
        int weight = this.weights[groupIndex];

        ImmutableList.Builder builder = ImmutableList.builder();
        // key.size sets the item count, so sizes needs at least that many entries; item i gets
        // sizes[i].
        for (int i = 0; i < key.size; i++) {
            builder.add(new PlacedItem(groupIndex, key, i, spacing, sizes[i], wrap, context, weight));
        }
        return builder.build();
    }
}
