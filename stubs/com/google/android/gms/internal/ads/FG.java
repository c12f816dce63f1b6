// Stand-in for a mobile ads SDK (bundled media player) audio attributes holder.
package com.google.android.gms.internal.ads;

public class FG {
}
