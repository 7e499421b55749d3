/*
 * Accessibility support that presents a NestedScrollView to assistive services as a plain
 * ScrollView. Events report the scroll position and range. Node info offers scroll up and backward
 * when not at the top, and scroll down and forward when not at the bottom. Performing those
 * actions moves the view by one page, the visible height minus vertical padding, clamped to the
 * scroll range.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegate {
   @Override
   public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      super.onInitializeAccessibilityEvent(view, event);
      NestedScrollView scrollView = (NestedScrollView) view;
      event.setClassName(ScrollView.class.getName());
      // Scrollable only when content is larger than the viewport, meaning the scroll range is
      // above zero.
      event.setScrollable(scrollView.getScrollRange() > 0);
      event.setScrollX(scrollView.getScrollX());
      event.setScrollY(scrollView.getScrollY());
      event.setMaxScrollX(scrollView.getScrollX());
      event.setMaxScrollY(scrollView.getScrollRange());
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
      // Calls the platform delegate directly with the wrapped node info instead of going through
      // super.
      platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
      NestedScrollView scrollView = (NestedScrollView) view;
      nodeInfo.setClassName("android.widget.ScrollView");
      if (scrollView.isEnabled()) {
         int scrollRange = scrollView.getScrollRange();
         // A zero range means the content fits, so no scroll actions are offered.
         if (scrollRange > 0) {
            nodeInfo.setScrollable();
            if (scrollView.getScrollY() > 0) {
               nodeInfo.addAction(AccessibilityActions.SCROLL_UP);
               nodeInfo.addAction(AccessibilityActions.SCROLL_BACKWARD);
            }
            // A scrollY equal to the range means the bottom is reached, so down and forward are
            // left out.
            if (scrollView.getScrollY() < scrollRange) {
               nodeInfo.addAction(AccessibilityActions.SCROLL_DOWN);
               nodeInfo.addAction(AccessibilityActions.SCROLL_FORWARD);
            }
         }
      }
   }

   @Override
   public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      // An action handled by the base delegate wins; scrolling only runs when it returns false.
      if (super.performAccessibilityAction(view, action, arguments)) {
         return true;
      }
      NestedScrollView scrollView = (NestedScrollView) view;
      if (scrollView.isEnabled()) {
         int height = scrollView.getHeight();
         Rect rect = new Rect();
         // With no transform applied, the visible on-screen height replaces the full height, so a
         // partly clipped view pages by what is actually shown.
         if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
         }
         // ACTION_SCROLL_FORWARD falls through to the scroll-down code.
         if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp) {
               int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
               // Example: scrollY 500, height 800 and padding 20 top and bottom give a 760 page
               // and a target of max(500 - 760, 0) = 0.
               int targetScrollY = Math.max(scrollView.getScrollY() - viewportHeight, 0);
               // Already at the target, such as at the top, so the action reports no effect.
               if (targetScrollY != scrollView.getScrollY()) {
                  scrollView.t(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
                  return true;
               }
               return false;
            }
            // Any action other than the scroll ones is left unhandled.
            if (action != android.R.id.accessibilityActionScrollDown) {
               return false;
            }
         }
         int viewportHeight = height - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
         // Forward and down stop at the scroll range. For example, scrollY 900, page 760 and range
         // 1200 give min(1660, 1200) = 1200.
         int targetScrollY = Math.min(scrollView.getScrollY() + viewportHeight, scrollView.getScrollRange());
         if (targetScrollY != scrollView.getScrollY()) {
            scrollView.t(0 - scrollView.getScrollX(), targetScrollY - scrollView.getScrollY(), true);
            return true;
         }
      }
      return false;
   }
}
