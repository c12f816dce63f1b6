package app.carousel;

// One keyline of the carousel, as listed by CarouselDebugDecoration.
public final class ConditionalProperty {
}
