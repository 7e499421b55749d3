// Stand-in for androidx.recyclerview's DefaultItemAnimator: its pending batches, running animations
// and durations, and its move, change and addition records and animation listeners.
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BrowseItemAnimator {
	public final ArrayList<ArrayList<ItemHolderInfo>> movesList = new ArrayList<>();
	public final ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();
	public final ArrayList<ArrayList<RecyclerView.ViewHolder>> additionsList = new ArrayList<>();
	public final ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();
	public final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
	public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
	public long moveDuration = 250;
	public long changeDuration = 250;
	public long addDuration = 120;
}

/** A pending move of a holder's view from one place to another. */
final class ItemHolderInfo {
	public final RecyclerView.ViewHolder holder;
	public final int fromX, fromY, toX, toY;

	ItemHolderInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
		this.holder = holder;
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
}

/** A pending change from an old holder to a new one. */
final class ChangeInfo {
	public final RecyclerView.ViewHolder oldHolder, newHolder;
	public final int fromX, fromY, toX, toY;

	ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
		this.oldHolder = oldHolder;
		this.newHolder = newHolder;
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}
}

/** Ends a move: clears the translation of the axes that moved and drops the holder from the running moves. */
final class MoveAnimationListener extends AnimatorListenerAdapter {
	private final BrowseItemAnimator animator;
	private final RecyclerView.ViewHolder holder;
	private final int deltaX, deltaY;
	private final View view;
	private final ViewPropertyAnimator animation;

	MoveAnimationListener(BrowseItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animation) {
		this.animator = animator;
		this.holder = holder;
		this.deltaX = deltaX;
		this.view = view;
		this.deltaY = deltaY;
		this.animation = animation;
	}

	@Override
	public void onAnimationCancel(Animator a) {
		if (deltaX != 0) view.setTranslationX(0);
		if (deltaY != 0) view.setTranslationY(0);
	}

	@Override
	public void onAnimationEnd(Animator a) {
		animation.setListener(null);
		animator.moveAnimations.remove(holder);
	}
}

/** Ends one side of a change (mode 0 the old view, 1 the new): resets the view and drops its holder. */
final class ChangeAnimationListener extends AnimatorListenerAdapter {
	private final BrowseItemAnimator animator;
	private final ChangeInfo change;
	private final ViewPropertyAnimator animation;
	private final View view;
	private final byte mode;

	ChangeAnimationListener(BrowseItemAnimator animator, ChangeInfo change, ViewPropertyAnimator animation, View view, byte mode) {
		this.animator = animator;
		this.change = change;
		this.animation = animation;
		this.view = view;
		this.mode = mode;
	}

	@Override
	public void onAnimationEnd(Animator a) {
		animation.setListener(null);
		view.setAlpha(1);
		view.setTranslationX(0);
		view.setTranslationY(0);
		animator.changeAnimations.remove(mode == 0 ? change.oldHolder : change.newHolder);
	}
}

/** Ends an addition: the view stays fully shown and its holder leaves the running additions. */
final class AddAnimationListener extends AnimatorListenerAdapter {
	private final BrowseItemAnimator animator;
	private final RecyclerView.ViewHolder holder;
	private final View view;
	private final ViewPropertyAnimator animation;

	AddAnimationListener(BrowseItemAnimator animator, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
		this.animator = animator;
		this.holder = holder;
		this.view = view;
		this.animation = animation;
	}

	@Override
	public void onAnimationCancel(Animator a) {
		view.setAlpha(1);
	}

	@Override
	public void onAnimationEnd(Animator a) {
		animation.setListener(null);
		animator.addAnimations.remove(holder);
	}
}
