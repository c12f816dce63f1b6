// Stand-in for the mobile ads SDK client singleton that holds the flag reader.
package w2;

import com.google.android.gms.internal.ads.FlagReader;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final FlagReader c = new FlagReader();
}
