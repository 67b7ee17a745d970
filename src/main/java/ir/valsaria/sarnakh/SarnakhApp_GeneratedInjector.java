package ir.valsaria.sarnakh;

/**
 * Member injection of the application, run by SarnakhApp.onCreate.
 */
public interface SarnakhApp_GeneratedInjector {
    void injectSarnakhApp(SarnakhApp sarnakhApp);
}
