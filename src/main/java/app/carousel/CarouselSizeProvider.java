/*
 * Adapts a CarouselLayoutManager's size and padding to the bounds accessors of H1_2, with mode
 * choosing between two sets of values. Mode 0 reports the padded left and right edges, the full
 * height and zero for the rest. Every other mode reports the padded top and bottom edges and the
 * full width, and starts at the right edge for right-to-left layouts.
 */
package app.carousel;

import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.google.android.gms.internal.ads.H1_2;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSizeProvider extends H1_2
{
  public final CarouselLayoutManager manager;
  public final int mode;

  public CarouselSizeProvider(CarouselLayoutManager manager, int mode)
  {
    // The first super argument is 0 only for mode 1 and 1 for every other mode, including 0.
    super(mode == 1 ? 0 : 1, 2);
    this.mode = mode;
    this.manager = manager;
  }

  @Override
  public final int a()
  {
    switch (this.mode)
    {
      case 0:
        return this.manager.getHeight();

      default:
        LayoutManager manager = this.manager;
        return manager.getHeight() - manager.getPaddingBottom();
    }
  }

  @Override
  public final int b()
  {
    switch (this.mode)
    {
      case 0:
        return this.manager.getPaddingLeft();

      default:
        return 0;
    }
  }

  @Override
  public final int c()
  {
    switch (this.mode)
    {
      case 0:
        LayoutManager manager = this.manager;
        return manager.getWidth() - manager.getPaddingRight();

      default:
        return this.manager.getWidth();
    }
  }

  @Override
  public final int d()
  {
    switch (this.mode)
    {
      case 0:
        return 0;

      default:
        CarouselLayoutManager manager = this.manager;
        // Layout direction 1 is right-to-left, so the start edge is the full width, e.g. 1080 for
        // a 1080-pixel-wide manager; otherwise it is 0.
        if (manager.getLayoutDirection() == 1)
          return manager.getWidth();
        else
          return 0;
    }
  }

  @Override
  public final int e()
  {
    switch (this.mode)
    {
      case 0:
        return 0;

      default:
        return this.manager.getPaddingTop();
    }
  }
}
