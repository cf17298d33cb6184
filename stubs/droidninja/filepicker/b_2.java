package droidninja.filepicker;

import android.os.Bundle;

/**
 * Stand-in for the FilePicker library's picker builder: the extras handed to the picker screen.
 */
public final class b_2 {
    public final Bundle a = new Bundle();
}
