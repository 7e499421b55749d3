/*
 * One two-argument function whose behavior is fixed by the kind byte given at construction. Kinds
 * 10 to 21 take a Koin Scope and parameters and build services from dependencies resolved in that
 * scope. Kinds 22 and 24 to 29 take a SaverScope and turn state into saveable values. Kinds 5, 8
 * and 9 run composable content with the given Composer, and the rest build item entries, compare,
 * count or pass values through. Any kind not matched earlier reaches the last branch, which
 * expects a LongPair.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.jellyfin.sdk.model.api.BaseItemDto;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import androidx.collection.MutableScatterMap;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;

import kotlin.collections.CollectionsKt;
import kotlin.time.DurationUnit;
import okhttp3.OkHttpClient;

public final class ProviderFunction implements BinaryFunction {
    /**
     * Selects the branch in apply; values 0 to 28 are matched explicitly, and every other value
     * falls to the LongPair branch.
     */
    public final byte kind;

    public ProviderFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Returned by the branches that only run side effects.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        byte kind = this.kind;
        if (kind == 0) {
            ((Integer) second).getClass();
            return new ItemEntry((BaseItemDto) first);
        } else if (kind == 1) {
            ((Integer) second).getClass();
            // Same as kind 0 but passes extra false and true flags to the ItemEntry constructor.
            return new ItemEntry((BaseItemDto) first, false, true);
        } else if (kind == 2) {
            // Saves scroll position as [first visible index, offset], e.g. [12, 40].
            return CollectionsKt.listOf(new Integer[]{((LazyListState) second).getFirstVisibleItemIndex(), ((LazyListState) second).getFirstVisibleItemScrollOffset()});
        } else if (kind == 3) {
            Map values = ((SaveableStateRegistry) second).performSave();
            // An empty save returns null instead of an empty map.
            return !values.isEmpty() ? values : null;
        } else if (kind == 4) {
            second.getClass();
            return unit;
        } else if (kind == 5) {
            ((Integer) second).getClass();
            // Passes changed flags of 1 with the Composer; kinds 8 and 9 do the same for other
            // content.
            MiscUtils.content(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
            return unit;
        } else if (kind == 6) {
            // Null-checks both arguments, then uses equals; kinds 6 and 7 behave the same.
            first.getClass();
            second.getClass();
            return Boolean.valueOf(first.equals(second));
        } else if (kind == 7) {
            first.getClass();
            second.getClass();
            return Boolean.valueOf(first.equals(second));
        } else if (kind == 8) {
            ((Integer) second).getClass();
            UiHelpers.content(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
            return unit;
        } else if (kind == 9) {
            ((Integer) second).getClass();
            ScreenContent.content(RecomposeScopeImplKt.updateChangedFlags(1), (Composer) first);
            return unit;
        } else if (kind == 10) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            return new ItemRepositoryClient((ItemRepository) scope.get(ClassRefs.kotlinClass(ItemRepository.class), null, null));
        } else if (kind == 11) {
            ((Scope) first).getClass();
            ((ParametersHolder) second).getClass();
            // Fresh settings start at SettingDefaults.DEFAULT with position -1.
            PlaybackSettings settings = new PlaybackSettings();
            settings.value = SettingDefaults.DEFAULT;
            settings.position = -1;
            return settings;
        } else if (kind == 12) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            ItemRepository itemRepository = (ItemRepository) scope.get(ClassRefs.kotlinClass(ItemRepository.class), null, null);
            return new QueueState(itemRepository, (PlaybackEngine) scope.get(ClassRefs.kotlinClass(PlaybackEngine.class), null, null));
        } else if (kind == 13) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            return new PlaybackLauncher((QueueState) scope.get(ClassRefs.kotlinClass(QueueState.class), null, null), (PlaybackSettings) scope.get(ClassRefs.kotlinClass(PlaybackSettings.class), null, null), (PlaybackSupport) scope.get(ClassRefs.kotlinClass(PlaybackSupport.class), null, null), (UserPreferences) scope.get(ClassRefs.kotlinClass(UserPreferences.class), null, null));
        } else if (kind == 14) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            ClientFactory factory = (ClientFactory) scope.get(ClassRefs.kotlinClass(ClientFactory.class), null, null);
            HttpOptions options = (HttpOptions) scope.get(ClassRefs.kotlinClass(HttpOptions.class), null, null);
            // Copies redirects, both timeouts and config into new options, with the second
            // constructor argument set to 0L.
            boolean followRedirects = options.followRedirects;
            long connectTimeout = options.connectTimeout;
            long socketTimeout = options.socketTimeout;
            ClientConfig config = options.config;
            // getClass throws if the config is null before any client is built.
            config.getClass();
            OkHttpClient client = factory.create(new HttpOptions(followRedirects, 0L, connectTimeout, socketTimeout, config));
            return new ApiClientWrapper(client);
        } else if (kind == 15) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            Context context = ModuleExtKt.androidContext(scope);
            PlaybackEngineOptions serverAddBinding = new PlaybackEngineOptions(context, (byte) 18);
            // PlaybackModules.apply receives the scope and the options object; its first slot is
            // then read as the list of plugin entries.
            PlaybackModules.apply(scope, serverAddBinding);
            ArrayList backends = new ArrayList();
            ArrayList services = new ArrayList();
            ArrayList timedEntries = new ArrayList();
            PluginCollector collector = new PluginCollector(backends, services, timedEntries);
            ArrayList entries = (ArrayList) serverAddBinding.first;
            int size = entries.size();
            int i = 0;
            // Each plugin installs into the shared collector, which fills the backend, service and
            // timed-entry lists.
            while (i < size) {
                ((PluginEntry) entries.get(i)).plugin.install(collector);
                i++;
            }
            // Built-in services go after those added by plugins; TimedService gets a 15-second
            // duration and the collected timed entries.
            services.add(new DefaultService());
            services.add(new TimedService(MiscUtils.toDuration(15, DurationUnit.SECONDS), timedEntries));
            services.add(new SessionService());
            // Exactly one backend is required; with zero or two, ErrorReporter.fail runs and null
            // is returned if it returns.
            if (backends.size() == 1) {
                PlayerContext playerContext = (PlayerContext) serverAddBinding.second;
                QueueStrategy strategy = (QueueStrategy) serverAddBinding.third;
                // Unset strategies fall back to DefaultStrategy with tags 6 and 7.
                if (strategy == null) {
                    strategy = new DefaultStrategy((byte) 6);
                }
                QueueStrategy fallbackStrategy = (QueueStrategy) serverAddBinding.fourth;
                if (fallbackStrategy == null) {
                    fallbackStrategy = new DefaultStrategy((byte) 7);
                }
                return new PlaybackEngine((PlayerBackend) CollectionsKt.single(backends), services, new PlayerBundle(playerContext, strategy, fallbackStrategy, (byte) 7));
            }
            ErrorReporter.fail("Failed requirement.");
            return null;
        } else if (kind == 16) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            ItemRepository itemRepository = (ItemRepository) scope.get(ClassRefs.kotlinClass(ItemRepository.class), null, null);
            return new ChannelLoader(itemRepository, (RemotePreferenceStore) scope.get(ClassRefs.kotlinClass(RemotePreferenceStore.class), null, null), (RepositoryAccessor) scope.get(ClassRefs.kotlinClass(RepositoryAccessor.class), null, null));
        } else if (kind == 17) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            return new RemotePreferenceStore("livetv", "jellyfin-androidtv", (ItemRepository) scope.get(ClassRefs.kotlinClass(ItemRepository.class), null, null));
        } else if (kind == 18) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            return new RepositoryAccessor((ItemRepository) scope.get(ClassRefs.kotlinClass(ItemRepository.class), null, null));
        } else if (kind == 19) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            Context context = (Context) scope.get(ClassRefs.kotlinClass(Context.class), null, null);
            // Opens a private preference file named after the package name plus "_preferences".
            SharedPreferences sharedPreferences = Objects.requireNonNull(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
            PreferenceStore preferences = new UserPreferences(sharedPreferences);
            // Preferences are configured before being handed out.
            preferences.configure(new Configurator((byte) 16));
            return preferences;
        } else if (kind == 20) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            SharedPreferences sharedPreferences = Objects.requireNonNull(((Context) scope.get(ClassRefs.kotlinClass(Context.class), null, null)).getSharedPreferences("systemprefs", Context.MODE_PRIVATE));
            return new SystemPreferences(sharedPreferences);
        } else if (kind == 21) {
            Scope scope = (Scope) first;
            ((ParametersHolder) second).getClass();
            SharedPreferences sharedPreferences = Objects.requireNonNull(((Context) scope.get(ClassRefs.kotlinClass(Context.class), null, null)).getSharedPreferences("telemetry", Context.MODE_PRIVATE));
            return new TelemetryPreferences(sharedPreferences);
        } else if (kind == 22) {
            SaverScope saveScope = (SaverScope) first;
            State state = (State) second;
            // Only SnapshotMutableState is supported; any other State implementation goes to
            // ErrorReporter.fail.
            if (state instanceof SnapshotMutableState) {
                SnapshotMutableState mutableState = (SnapshotMutableState) state;
                Object value = mutableState.getValue();
                // Saves the current value with the auto saver and wraps the result in a new
                // mutable state that keeps the original mutation policy; null means the value
                // could not be saved.
                Object saved = SaverKt.autoSaver().save(saveScope, value);
                if (saved != null) {
                    SnapshotMutationPolicy policy = mutableState.getPolicy();
                    policy.getClass();
                    return SnapshotStateKt.mutableStateOf(saved, policy);
                }
                return null;
            }
            ErrorReporter.fail("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
            return null;
        } else if (kind == 23) {
            // Increments an Integer, e.g. 4 becomes 5.
            return Integer.valueOf(((Integer) first).intValue() + 1);
        } else {
            if (kind == 24) {
                SaverScope saveScope = (SaverScope) first;
                RegistryHolder holder = (RegistryHolder) second;
                Map map = holder.savedValues;
                MutableScatterMap table = holder.registries;
                Object[] keys = table.keys;
                Object[] values = table.values;
                // Index of the last metadata word; a negative value means there is no word to
                // scan, so nothing is visited.
                int lastGroup = table.metadata.length - 2;
                // Walks the packed metadata words, visiting every occupied slot of the table
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long[] metadata = table.metadata;
                        long word = metadata[group];
                        // A word that passes this mask test is scanned slot by slot; otherwise the
                        // whole group is skipped.
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for every group before the last and 7 for the last.
                            // For group 0 of lastGroup 2, ~(-2) = 1 and 1 >>> 31 = 0, so 8; for
                            // group 2, ~0 = -1 and -1 >>> 31 = 1, so 7.
                            int count = 8 - ((~(group - lastGroup)) >>> 31);
                            for (int slot = 0; slot < count; slot++) {
                                // A low byte under 128 marks an occupied slot; its entry index is
                                // group * 8 + slot, e.g. group 2, slot 3 gives 19.
                                if ((255 & word) < 128) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map collected = ((SaveableStateRegistry) values[index]).performSave();
                                    // A registry with nothing to save has its key removed, so no
                                    // stale entry is left in the saved map.
                                    if (collected.isEmpty()) {
                                        map.remove(key);
                                    } else {
                                        map.put(key, collected);
                                    }
                                }
                                // Shifts the next slot's control byte into the low byte.
                                word >>= 8;
                            }
                            // Fewer than 8 slots means the last group was scanned, so the walk
                            // ends.
                            if (count != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                // Returns null instead of an empty map.
                return !map.isEmpty() ? map : null;
            } else if (kind == 25) {
                // Returns second unchanged; first is ignored.
                return second;
            } else {
                if (kind == 26) {
                    SaverScope saveScope = (SaverScope) first;
                    TextInsertion textInsertion = (TextInsertion) second;
                    // Saves as [text, range saved with the range saver].
                    return CollectionsKt.listOf(textInsertion.text, SaverRegistry.save(textInsertion.range, SaverRegistry.rangeSaver, saveScope));
                } else if (kind == 27) {
                    SaverScope saveScope = (SaverScope) first;
                    return ((ValueHolder) second).value;
                } else if (kind == 28) {
                    SaverScope saveScope = (SaverScope) first;
                    FloatPair pair = (FloatPair) second;
                    // Saves as [first, second], e.g. [0.5, 1.0].
                    return CollectionsKt.listOf(Float.valueOf(pair.first), Float.valueOf(pair.second));
                } else {
                    SaverScope saveScope = (SaverScope) first;
                    LongPair pair = (LongPair) second;
                    long firstValue = pair.first;
                    PackedValue packedValue = new PackedValue(firstValue);
                    Saver saver = SaverRegistry.packedSaver;
                    // Each long is wrapped in PackedValue and saved with the same packed saver,
                    // giving a two-element list.
                    return CollectionsKt.listOf(SaverRegistry.save(packedValue, saver, saveScope), SaverRegistry.save(new PackedValue(pair.second), saver, saveScope));
                }
            }
        }
    }

    /**
     * arity is ignored; only kind is stored.
     */
    public ProviderFunction(int arity, byte kind) {
        this.kind = kind;
    }
}
