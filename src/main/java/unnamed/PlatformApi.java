/*
 * Static wrappers around Android platform calls, with an SDK version check where an older fallback
 * exists. Beyond the one-line delegations, it builds text-assist menu items from a text
 * classification, fires a remote action's pending intent, swaps a process-wide night-mode audio
 * effect, builds network requests from capability and transport lists, opens text classification
 * sessions, reads a display's cutout through reflection and picks a display name for a media
 * stream's codec. The one piece of shared state is the current night-mode effect, which each
 * enableNightMode call releases and replaces.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobParameters;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.Equalizer;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStructure;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.collections.ArraysKt;
import org.jellyfin.sdk.model.api.MediaStream;
import timber.log.Timber;

public abstract class PlatformApi {
   /**
    * Holds the effect from the latest enableNightMode call so the next call can release it; null
    * before the first call.
    */
   public static AudioEffect nightModeEffect;

   public static final long getLongVersionCode(PackageInfo info) {
      // API 28 and up give the 64-bit version code; older releases only have the int versionCode,
      // which is widened here.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         return info.getLongVersionCode();
      }
      return info.versionCode;
   }

   public static boolean hasCapability(NetworkRequest request, int capability) {
      // Calling getClass on the argument forces a NullPointerException for a null request before
      // the platform call is made.
      request.getClass();
      return request.hasCapability(capability);
   }

   public static boolean hasTransport(NetworkRequest request, int transport) {
      request.getClass();
      return request.hasTransport(transport);
   }

   public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   public static void setFirstBaselineToTopHeight(TextView view, int height) {
      view.setFirstBaselineToTopHeight(height);
   }

   public static void setMaxTextLength(ViewStructure structure, int length) {
      structure.setMaxTextLength(length);
   }

   public static void setOutlineAmbientShadowColor(View view, int color) {
      view.setOutlineAmbientShadowColor(color);
   }

   public static void setOutlineSpotShadowColor(View view, int color) {
      view.setOutlineSpotShadowColor(color);
   }

   public static void setNoSemanticAction(Notification.Action.Builder builder) {
      // Semantic action 0 marks the notification action as having no semantic meaning.
      builder.setSemanticAction(0);
   }

   public static final void useLineSpacingFromFallbacks(StaticLayout.Builder builder) {
      builder.setUseLineSpacingFromFallbacks(true);
   }

   /**
    * A negative actionIndex adds a single item for the whole classification: it uses the
    * classification's label, is always shown and opens the classification on click. Otherwise it
    * adds the RemoteAction at that index. Index 0 is the primary action; it gets the textAssist
    * item id and is always shown. Any later index gets item id 0 and is never shown as an action.
    */
   public static void addTextAssistItem(Menu menu, int order, Context context, TextClassification classification, int actionIndex,
         Drawable icon) {
      int showAlways = 2;
      if (actionIndex < 0) {
         MenuItem item = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, classification.getLabel());
         item.setShowAsAction(2);
         item.setIcon(icon);
         item.setOnMenuItemClickListener(new TextClassificationClickListener(context, classification));
         return;
      }
      int primary;
      if (actionIndex == 0) {
         primary = 1;
      } else {
         primary = 0;
      }
      // Casts each entry to RemoteAction; an index past the end of the action list throws
      // IndexOutOfBoundsException.
      RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
      MenuItem item = menu.add(android.R.id.textAssist, primary != 0 ? android.R.id.textAssist : 0, order, action.getTitle());
      item.setShowAsAction(primary == 0 ? 0 : showAlways);
      // This branch sets the icon only when one is given, while the whole-classification branch
      // sets it even when it is null.
      if (icon != null) {
         item.setIcon(icon);
      }
      item.setOnMenuItemClickListener(new RemoteActionClickListener(action));
   }

   /**
    * On API 34 and up the send goes through PendingIntentSender; older releases call send
    * directly. Any failure, including the checked CanceledException, is rethrown unchanged through
    * sneakyThrow without being wrapped.
    */
   public static final void sendActionIntent(RemoteAction action) {
      try {
         PendingIntent actionIntent = action.getActionIntent();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PendingIntentSender.send(actionIntent);
         } else {
            actionIntent.send();
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so the outer throw only ends the method for Java's flow
         // checks.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Releases any previous effect first, so this field holds at most one night-mode effect at a
    * time. It then attaches a new effect to the given audio session and stores it.
    */
   public static final void enableNightMode(int sessionId) {
      Timber.d(Strings.concat("Enabling audio night mode for session ", sessionId));
      AudioEffect previous = PlatformApi.nightModeEffect;
      if (previous != null) {
         previous.release();
      }
      AudioEffect effect;
      // API 28 and up use DynamicsProcessing: a limiter on every channel plus a five-band pre-EQ
      // with small gains in the middle bands of 0, 0.02, 0.03, 0.02 and 0 dB.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         // Uses priority 0 and a null config; the session id ties the effect to that audio output.
         DynamicsProcessing processing = new DynamicsProcessing(0, sessionId, null);
         effect = processing;
         processing.setLimiterAllChannelsTo(new DynamicsProcessing.Limiter(true, true, 1, 30.0F, 300.0F, 10.0F,
               -24.0F, 3.0F));
         DynamicsProcessing.Eq eq = new DynamicsProcessing.Eq(true, true, 5);
         eq.getBand(0).setGain(0.0F);
         eq.getBand(1).setGain(0.02F);
         eq.getBand(2).setGain(0.03F);
         eq.getBand(3).setGain(0.02F);
         eq.getBand(4).setGain(0.0F);
         processing.setPreEqAllChannelsTo(eq);
         processing.setEnabled(true);
      } else {
         // Older releases fall back to an Equalizer with the same shape. Band levels are in
         // millibels, so 2 and 3 are tiny boosts. Bands 0 to 4 are set, so the equalizer must have
         // at least five bands.
         Equalizer equalizer = new Equalizer(0, sessionId);
         effect = equalizer;
         equalizer.setBandLevel((short) 0, (short) 0);
         equalizer.setBandLevel((short) 1, (short) 2);
         equalizer.setBandLevel((short) 2, (short) 3);
         equalizer.setBandLevel((short) 3, (short) 2);
         equalizer.setBandLevel((short) 4, (short) 0);
         effect.setEnabled(true);
      }
      PlatformApi.nightModeEffect = effect;
   }

   public static final void clearPrimaryClip(ClipboardManager manager) {
      manager.clearPrimaryClip();
   }

   public static Typeface createTypeface(Typeface typeface, int weight, boolean italic) {
      return Typeface.create(typeface, weight, italic);
   }

   /**
    * Async handlers post messages that are not held back by synchronization barriers. The two
    * methods below do the same thing.
    */
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler newAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler asyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   /**
    * Adds every requested capability, then removes each default capability that was not requested,
    * then adds every transport. Capabilities the platform rejects with IllegalArgumentException
    * are skipped and logged instead of failing the build; adding transports has no such guard.
    */
   public static NetworkRequestWrapper buildNetworkRequest(int[] capabilities, int[] transports) {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();
      for (int capability : capabilities) {
         try {
            builder.addCapability(capability);
         } catch (IllegalArgumentException e) {
            Logger logger = Logger.get();
            String logTag = NetworkRequestWrapper.TAG;
            String message = "Ignoring adding capability '" + capability + "'";
            // Logs only when the logger's minimum level is 5 or lower, 5 being Log.WARN.
            if (logger.minLevel <= 5) {
               Log.w(logTag, message, e);
            }
         }
      }
      int[] defaults = NetworkDefaults.DEFAULT_CAPABILITIES;
      // Reads exactly the first three defaults, so DEFAULT_CAPABILITIES must hold at least three
      // entries.
      for (int i = 0; i < 3; i++) {
         int capability = defaults[i];
         // Defaults the caller did not list are removed. If capabilities names one of the three
         // defaults, the other two are removed.
         if (!ArraysKt.contains(capabilities, capability)) {
            try {
               builder.removeCapability(capability);
            } catch (IllegalArgumentException e) {
               Logger logger = Logger.get();
               String logTag = NetworkRequestWrapper.TAG;
               String message = "Ignoring removing default capability '" + capability + "'";
               if (logger.minLevel <= 5) {
                  Log.w(logTag, message, e);
               }
            }
         }
      }
      for (int transport : transports) {
         builder.addTransportType(transport);
      }
      NetworkRequest request = builder.build();
      return new NetworkRequestWrapper(Objects.requireNonNull(request));
   }

   /**
    * Opens a text classification session whose context names this package and a widget type chosen
    * by the enum's position. Ordinal 0 gives edittext, ordinal 1 gives textview, and any other
    * ordinal goes to WhenBranches.unreachable.
    */
   public static TextClassifier createTextClassifier(Context context, TextClassifierType type) {
      TextClassificationManager systemService = context.getSystemService(TextClassificationManager.class);
      int ordinal = type.ordinal();
      String widgetType;
      if (ordinal != 0) {
         if (ordinal != 1) {
            WhenBranches.unreachable();
            return null;
         }
         widgetType = "textview";
      } else {
         widgetType = "edittext";
      }
      String packageName = context.getPackageName();
      return systemService.createTextClassificationSession(new TextClassificationContext.Builder(packageName, widgetType)
            .build());
   }

   public static List getBoundingRects(DisplayCutout cutout) {
      return cutout.getBoundingRects();
   }

   /**
    * Reads the display's cutout through reflection. It builds an empty android.view.DisplayInfo,
    * has the display fill it through getDisplayInfo, then reads its displayCutout field. The
    * result is null when that field holds no DisplayCutout, including when it is null.
    */
   public static final DisplayCutout getDisplayCutout(Display display) throws ClassNotFoundException, IllegalAccessException,
         InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
      try {
         Constructor<?> constructor = Class.forName("android.view.DisplayInfo").getConstructor(null);
         constructor.setAccessible(true);
         Object displayInfo = constructor.newInstance(null);
         Method declaredMethod = display.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
         declaredMethod.setAccessible(true);
         declaredMethod.invoke(display, displayInfo);
         Field declaredField = displayInfo.getClass().getDeclaredField("displayCutout");
         declaredField.setAccessible(true);
         Object cutout = declaredField.get(displayInfo);
         if (cutout instanceof DisplayCutout) {
            return (DisplayCutout) cutout;
         }
         return null;
      } catch (Exception e) {
         // The six reflection failures are logged as warnings and turned into a null result; any
         // other exception is rethrown as is.
         if (!(e instanceof ClassNotFoundException) && !(e instanceof NoSuchMethodException)
               && !(e instanceof NoSuchFieldException) && !(e instanceof IllegalAccessException)
               && !(e instanceof InvocationTargetException) && !(e instanceof InstantiationException)) {
            throw e;
         }
         CutoutReflection.INSTANCE.getClass();
         Log.w(CutoutHelper.TAG, e);
         return null;
      }
   }

   public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
      return symbols.getDigitStrings();
   }

   public static Executor getMainExecutor(MediaSessionService service) {
      return service.getMainExecutor();
   }

   public static void getJobNetwork(JobParameters parameters) {
      parameters.getNetwork();
   }

   public static String getProcessName() {
      String processName = Application.getProcessName();
      // Throws NullPointerException if the platform reports no process name, so this method never
      // returns null.
      processName.getClass();
      return processName;
   }

   /**
    * Accepts Object and casts it; a non-Icon argument throws ClassCastException. The other icon
    * accessors behave the same way.
    */
   public static int getIconResId(Object icon) {
      return ((Icon) icon).getResId();
   }

   public static String getIconResPackage(Object icon) {
      return ((Icon) icon).getResPackage();
   }

   public static int cutoutSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
   }

   public static int cutoutSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
   }

   public static int cutoutSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
   }

   public static int cutoutSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
   }

   // Prefers the name derived from the delivery URL's extension, then the codec's display name, then the raw values.
   public static final String getCodecName(MediaStream stream) {
      String codec = stream.getCodec();
      String extensionName = null;
      if (codec != null) {
         String codecName = CodecNames.displayName(codec);
         // A blank display name counts as missing, so the next fallback is used.
         if (TextUtil.isBlank(codecName)) {
            codecName = null;
         }
         String deliveryUrl = stream.getDeliveryUrl();
         String extension;
         if (deliveryUrl != null) {
            Uri uri = Uri.parse(deliveryUrl);
            uri.getClass();
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null) {
               // Splits the URL's last path segment on dots and keeps the last piece, so
               // master.m3u8 gives m3u8.
               extension = (String) CollectionUtil.lastOrNull(TextUtil.split(lastPathSegment, new char[]{'.'}, 6));
            } else {
               extension = null;
            }
         } else {
            extension = null;
         }
         if (extension != null) {
            String name = CodecNames.displayName(extension);
            if (!TextUtil.isBlank(name)) {
               extensionName = name;
            }
         }
         // When neither the extension nor the codec has a display name, the raw extension wins
         // over the raw codec. For example, codec xyz with URL file.abc returns abc.
         if (extensionName == null) {
            if (codecName == null) {
               if (extension == null) {
                  return codec;
               }
               return extension;
            }
            return codecName;
         }
         return extensionName;
      }
      // Reached only when the stream has no codec.
      Checks.fail("Required value was null.");
      return null;
   }

   public static PrecomputedText.Params getTextMetricsParams(TextView view) {
      return view.getTextMetricsParams();
   }

   public static int getIconType(Object icon) {
      return ((Icon) icon).getType();
   }

   public static Uri getIconUri(Object icon) {
      return ((Icon) icon).getUri();
   }

   /**
    * Throws the given throwable as an unchecked type. The cast to T is erased at runtime, so
    * checked exceptions pass through without wrapping and without a throws clause at call sites.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
