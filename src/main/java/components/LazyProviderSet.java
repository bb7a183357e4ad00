package components;

import java.util.LinkedHashSet;
import java.util.Set;

import inject.ValueProvider;

/**
 * Providers are kept in pendingProviders until values exists; from then on a provider's value is
 * added instead (CallbackTask kind 5).
 */
public class LazyProviderSet<T> {
    public volatile Set<T> values;
    public final Set<ValueProvider<T>> pendingProviders = new LinkedHashSet<>();
}
