package profile;

public final class TagHolder {
    // Class name of the view model keyed in HiltKeyModule
    public static String TAG = "mf.i";
}
