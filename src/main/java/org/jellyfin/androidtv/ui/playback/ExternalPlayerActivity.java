package org.jellyfin.androidtv.ui.playback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.UUID;

import kotlin.Lazy;
import org.jellyfin.sdk.model.api.BaseItemDto;

import org.koin.java.KoinJavaComponent;
import unnamed.Coroutines;
import unnamed.ExternalResult;
import unnamed.ItemRepository;
import unnamed.PlayerCallbackHandler;
import unnamed.ProcessorHolder;
import unnamed.ResultProcessor;
import unnamed.ViewLifecycle;

/**
 * Plays an item in another app: hands it the item's stream address (from buildPlaybackInfo) with a
 * view intent. The other app's result goes to the result handler, which reports the stop to the
 * server and then closes this activity.
 */
public class ExternalPlayerActivity extends Activity {
    /** The extra with the id of the item to play. */
    public static final String EXTRA_ITEM_ID = "item_id";
    /** The view intent's flags: the other app may read the stream. */
    public static int stableFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;

    /** Turns the result into the report; when null, the injected default does. */
    public ResultProcessor resultProcessor;
    public final Lazy defaultProcessor = KoinJavaComponent.inject(ProcessorHolder.class);
    public Coroutines.Launched reportJob;
    /** The lifecycle that the report runs in. */
    public final ViewLifecycle q = new ViewLifecycle();
    private final PlayerCallbackHandler resultHandler = new PlayerCallbackHandler(this, (byte) 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q.initialize();
        q.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ItemRepository repository = (ItemRepository) KoinJavaComponent.get(ItemRepository.class);
        BaseItemDto item = repository.getItem(UUID.fromString(getIntent().getStringExtra(EXTRA_ITEM_ID)));
        ((ProcessorHolder) defaultProcessor.getValue()).item = item;
        String url = repository.mediaSource(item, null).getUrl();
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(url), item.getMediaType() == null ? "video/*" : item.getMediaType().toLowerCase() + "/*")
                .addFlags(stableFlags)
                .putExtra("title", item.getName())
                .putExtra("return_result", true);
        startActivityForResult(view, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultHandler.onResult(new ExternalResult(resultCode, data));
    }

    @Override
    protected void onDestroy() {
        q.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
