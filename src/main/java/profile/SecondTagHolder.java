package profile;

public final class SecondTagHolder {
    // Class name of the view model keyed in HiltKeyModule
    public static String TAG = "mf.i";
}
