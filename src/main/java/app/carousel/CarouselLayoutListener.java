/*
 * Watches a view's bounds on behalf of a CarouselLayoutManager; a layout call that leaves all four
 * edges where they were posts nothing.
 */
package app.carousel;

import app.util.ActionRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener
{
  public final CarouselLayoutManager manager;

  public CarouselLayoutListener(CarouselLayoutManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    CarouselLayoutManager manager = this.manager;
    // Compares every edge with its old value, so a move that keeps the same size still counts as a
    // change.
    if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
    {
      // The bounds changed; handle it after the current layout pass.
      view.post(new ActionRunnable(manager, 20));
    }
  }
}
