package ir.valsaria.sarnakh;

/**
 * Member injection of the activity, run by MainActivityContextListener.
 */
public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
