// Stand-in for a mobile ads SDK (bundled media player) routed audio device holder.
package com.google.android.gms.internal.ads;

public class MH {
}
