package droidninja.filepicker;

/**
 * Stand-in for the FilePicker library's shared picker settings: the maximum count a, the option
 * flags j, k, l and m, the title i, the theme h_3 and the file provider's authority p. This
 * stand-in uses the title and the theme.
 */
public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public int a;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean m;
    public String i;
    public int h_3;
    public String p;

    public static c_2 a() {
        return INSTANCE;
    }

    /** Resets every setting. */
    public void d() {
        a = 0;
        j = k = l = m = false;
        i = null;
        h_3 = 0;
        p = null;
    }
}
