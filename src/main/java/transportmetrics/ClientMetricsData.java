package transportmetrics;

/** Client metrics sent with transport events. */
public final class ClientMetricsData {
}
