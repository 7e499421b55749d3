/*
 * Deferred runnable that starts one queued batch of a browse item animator's move, change or add
 * animations. Before its view animation starts, each item is recorded in the animator's matching
 * running list, and a listener is given the animator, holder and view. Once every item in the
 * batch has started, the batch list is cleared and removed from the animator's pending batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAnimatorRunnable implements Runnable {
	public final byte type;
	public final BrowseItemAnimator animator;
	public final ArrayList args;

	public ItemAnimatorRunnable(BrowseItemAnimator animator, ArrayList args, byte type) {
		this.type = type;
		this.animator = animator;
		this.args = args;
	}

	// Type 0 runs pending moves, type 1 pending changes, anything else pending additions.
	@Override
	public final void run() {
		byte type = this.type;
		ArrayList list;
		int size;
		switch (type) {
			case 0:
				list = this.args;
				size = list.size();
				int moveIndex = 0;

				// Each case's loop ends only through its return, so no case falls through into the
				// next.
				while (true) {
					if (moveIndex >= size) {
						// The batch is cleared and dropped only after every item has started, so
						// the pending list never holds a half-processed batch.
						list.clear();
						this.animator.movesList.remove(this.args);
						return;
					}

					Object item = list.get(moveIndex);
					moveIndex = moveIndex + 1;
					ItemHolderInfo moveInfo = (ItemHolderInfo) item;
					BrowseItemAnimator itemAnimator = this.animator;
					RecyclerView.ViewHolder holder = moveInfo.holder;
					int fromX = moveInfo.fromX;
					int fromY = moveInfo.fromY;
					int toX = moveInfo.toX;
					int toY = moveInfo.toY;
					itemAnimator.getClass();
					View itemView = holder.itemView;
					// A move from (10,20) to (40,20) gives deltaX 30 and deltaY 0, so only the X
					// translation is animated back to zero; both deltas go to the listener.
					int deltaX = toX - fromX;
					int deltaY = toY - fromY;
					if (deltaX != 0) {
						itemView.animate().translationX(0.0F);
					}

					if (deltaY != 0) {
						itemView.animate().translationY(0.0F);
					}

					ViewPropertyAnimator animation = itemView.animate();
					// The holder joins the running moves before its animation starts.
					itemAnimator.moveAnimations.add(holder);
					animation.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimationListener(itemAnimator, holder, deltaX, itemView, deltaY, animation)).start();
				}
			case 1:
				list = this.args;
				size = list.size();
				int changeIndex = 0;

				while (true) {
					if (changeIndex >= size) {
						list.clear();
						this.animator.changesList.remove(this.args);
						return;
					}

					Object item = list.get(changeIndex);
					changeIndex = changeIndex + 1;
					ChangeInfo changeInfo = (ChangeInfo) item;
					BrowseItemAnimator itemAnimator = this.animator;
					ArrayList changeAnimations = itemAnimator.changeAnimations;
					long duration = itemAnimator.changeDuration;
					RecyclerView.ViewHolder oldHolder = changeInfo.oldHolder;
					View newView = null;
					View oldView;
					// Either holder may be absent; each side animates only when its view exists.
					if (oldHolder == null) {
						oldView = null;
					} else {
						oldView = oldHolder.itemView;
					}

					RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
					if (newHolder != null) {
						newView = newHolder.itemView;
					}

					if (oldView != null) {
						// The old view slides by the target-minus-source offset and fades out; for
						// example, fromX 0 and toX 50 moves it 50 pixels right over the change
						// duration.
						ViewPropertyAnimator animation = oldView.animate().setDuration(duration);
						changeAnimations.add(changeInfo.oldHolder);
						animation.translationX((float) (changeInfo.toX - changeInfo.fromX));
						animation.translationY((float) (changeInfo.toY - changeInfo.fromY));
						animation.alpha(0.0F).setListener(new ChangeAnimationListener(itemAnimator, changeInfo, animation, oldView, (byte) 0)).start();
					}

					if (newView != null) {
						ViewPropertyAnimator animation = newView.animate();
						changeAnimations.add(changeInfo.newHolder);
						// The new view returns to zero translation and full opacity over the same
						// duration; the old side passes 0 to the listener and the new side passes
						// 1.
						animation.translationX(0.0F).translationY(0.0F).setDuration(duration).alpha(1.0F).setListener(new ChangeAnimationListener(itemAnimator, changeInfo, animation, newView, (byte) 1)).start();
					}
				}
			default:
				list = this.args;
				size = list.size();
				int addIndex = 0;

				while (true) {
					if (addIndex >= size) {
						list.clear();
						this.animator.additionsList.remove(this.args);
						return;
					}

					Object item = list.get(addIndex);
					addIndex = addIndex + 1;
					RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
					BrowseItemAnimator itemAnimator = this.animator;
					View itemView = holder.itemView;
					ViewPropertyAnimator animation = itemView.animate();
					itemAnimator.addAnimations.add(holder);
					// Additions only fade in to full opacity, over the add duration.
					animation.alpha(1.0F).setDuration(itemAnimator.addDuration).setListener(new AddAnimationListener(itemAnimator, holder, itemView, animation)).start();
				}
		}
	}
}
