// Stand-in for the mobile ads SDK timing holder.
package v2;

public final class d_2 {
    public final TimingRecorder A = new TimingRecorder();
}
