/*
 * Draws a debug line across a RecyclerView laid out by a CarouselLayoutManager for each entry of
 * its item list. Each pass sets the stroke width from a dimension resource and blends two ARGB
 * constants into the paint color. It then draws along the padded cross axis: vertical when the
 * manager scrolls horizontally, horizontal otherwise.
 */
package app.carousel;

import recycler.ItemDecorationBase;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecorationBase
{
  public final Paint paint = new Paint();
  /**
   * Wrapped as unmodifiable, so no entries can be added through this field; onDraw only reads it
   * and casts each entry to ConditionalProperty.
   */
  public final List items = Collections.unmodifiableList(new ArrayList<>());

  public CarouselDebugDecoration()
  {
    this.paint.setStrokeWidth(5.f);
    this.paint.setColor(-65281);
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView)
  {

    Resources resources = recyclerView.getResources();
    // Replaces the constructor's stroke width on every draw, so the constructor value holds only
    // until the first onDraw.
    paint.setStrokeWidth(resources.getDimension(2131166103));


    for (ConditionalProperty currentItem : (List<ConditionalProperty>) items)
    {
      // Blend the two debug colors at a fraction of 0.
      float inverse = 1.0f - 0.0f;
      // Each channel is second*(1 - f) + first*f; with f = 0 the first term drops out and the
      // paint takes the second color unchanged.
      float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverse;
      float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverse;
      float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverse;
      float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverse;
      paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

      float startX, startY, stopX, stopY;
      if (((CarouselLayoutManager) recyclerView.getLayoutManager()).canScrollHorizontally())
      {
        startY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getPaddingTop();
        stopY = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getHeight() - ((CarouselLayoutManager) recyclerView.getLayoutManager()).getPaddingBottom();
        // Both x values are 0, so the line runs down the left edge from the top padding to the
        // height minus the bottom padding.
        startX = 0.0f;
        stopX = 0.0f;
      } else
      {
        startX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getPaddingLeft();
        stopX = ((CarouselLayoutManager) recyclerView.getLayoutManager()).getWidth() - ((CarouselLayoutManager) recyclerView.getLayoutManager()).getPaddingRight();
        startY = stopY = 0.f;
      }
      canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
  }
}
