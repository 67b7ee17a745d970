/*
 * A Provider that picks what to build by a pair of ints, kind and id. Every get() builds its
 * result then and there, with no caching of its own. Results are read from the singleton
 * component's providers, the application context module, Room and the two ViewModel constructors.
 * An unknown id in either kind throws AssertionError with the id.
 */
package ir.valsaria.sarnakh;

import androidx.room.Room;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import ir.valsaria.sarnakh.database.AppDatabase;
import ir.valsaria.sarnakh.repository.AppRepository;
import ir.valsaria.sarnakh.viewModel.AppViewModel;
import ir.valsaria.sarnakh.viewModel.TintViewModel;

/**
 * Produces one binding of a component, picked by id. Kind 0 serves the singleton component's
 * bindings, kind 1 the ViewModel component's.
 */
public final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonComponent;

    public final int id;

    public final int kind;

    public SwitchingProvider(SingletonComponentImpl singletonComponent, int id, int kind) {
        this.singletonComponent = singletonComponent;
        this.id = id;
        this.kind = kind;
    }

    /**
     * Takes the singleton component out of the ViewModel component, so both kinds build from the
     * same singleton providers.
     */
    public SwitchingProvider(ViewModelComponentImpl viewModelComponent, int id, int kind) {
        this(viewModelComponent.singletonComponent, id, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        SingletonComponentImpl c = singletonComponent;
        // Only kind 1 uses the ViewModel switch; any other kind value falls through to the
        // singleton switch below.
        if (kind == 1) {
            switch (id) {
                case 0:
                    // Each call builds a new AppRepository over the four DAOs taken from the
                    // singleton component's providers, then a new AppViewModel around it.
                    return (T) new AppViewModel(new AppRepository(c.adDaoProvider.get(), c.appUpdateDaoProvider.get(),
                        c.coinPackageDaoProvider.get(), c.transactionDaoProvider.get()));
                case 1:
                    return (T) new TintViewModel();
                default:
                    // Kind 1 knows only ids 0 and 1; for example kind 1 id 2 throws
                    // AssertionError(2).
                    throw new AssertionError(id);
            }
        }
        switch (id) {
            case 0:
                // The Room database named "app-db", built on the application context from the
                // module; every call with this id builds a new one.
                return (T) Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(
                    c.applicationContextModule), AppDatabase.class, "app-db").build();
            case 1:
                // Ids 1 to 4 each take one DAO from whatever database appDatabaseProvider returns;
                // for example id 3 gives the coin package DAO.
                return (T) c.appDatabaseProvider.get().getAdDao();
            case 2:
                return (T) c.appDatabaseProvider.get().getAppUpdateDao();
            case 3:
                return (T) c.appDatabaseProvider.get().getCoinPackageDao();
            case 4:
                return (T) c.appDatabaseProvider.get().getTransactionDao();
            default:
                throw new AssertionError(id);
        }
    }
}
