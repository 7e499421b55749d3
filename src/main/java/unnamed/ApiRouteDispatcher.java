/*
 * Runs one of fifteen deferred jobs, chosen by the kind byte, and each job reads its inputs from
 * the two captured objects. Kind 0 drives an HTTP/2 frame-reading loop until input ends, then
 * closes the connection. Kinds 1 to 5, 12, 13 and every other value resolve a view model for the
 * fragment that uses this object as a lazy factory. Kinds 6 to 10 register a navigation route on a
 * RouteBuilder, and kind 11 looks up a service. Any throwable, checked or not, leaves invoke
 * unchanged through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.http2.ErrorCode;
import org.jellyfin.sdk.model.api.MediaSegmentType;
import org.koin.core.qualifier.Qualifier;

public final class ApiRouteDispatcher implements Function0<Object> {
   public final byte kind;

   public final Object first;

   public final Object second;

   /**
    * The parameters put second before first, so a caller such as LoginCredentialsFragment passes
    * the fragment first and its OwnerLambda second.
    */
   public ApiRouteDispatcher(Object second, Object first, byte kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * Builds the kind 0 job, storing the connection as first and the reader as second to match the
    * casts in invoke.
    */
   public ApiRouteDispatcher(Http2Session connection, FrameReader reader) {
      this.kind = 0;
      this.first = connection;
      this.second = reader;
   }

   @Override
   public Object invoke() {
      try {
         byte kind = this.kind;
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         Object first = this.first;
         Object second = this.second;
         switch(kind) {
            case 0: {
               Http2Session connection = (Http2Session)first;
               FrameReader reader = (FrameReader)second;
               // Both codes start as INTERNAL_ERROR so that an unchecked exception, which skips
               // both assignments below, still closes the connection with an internal error and a
               // null cause before it propagates.
               IOException failure = null;
               ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
               ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;

               try {
                  // The first call passes true and must return true, so a peer whose required
                  // opening frame is missing is rejected with an IOException; this dispatcher is
                  // passed along on every call.
                  if (!reader.nextFrame(true, this)) {
                     throw new IOException("Required SETTINGS preface not received");
                  }

                  boolean hasMore;
                  // Reads frames until nextFrame returns false, which is the normal end of input;
                  // that path closes with NO_ERROR for the connection and CANCEL as the stream
                  // code.
                  do {
                     hasMore = reader.nextFrame(false, this);
                  } while(hasMore);

                  connectionCode = ErrorCode.NO_ERROR;
                  streamCode = ErrorCode.CANCEL;
               } catch (IOException e) {
                  failure = e;
                  connectionCode = ErrorCode.PROTOCOL_ERROR;
                  streamCode = ErrorCode.PROTOCOL_ERROR;
               } finally {
                  // Runs on every exit, so the connection is closed and the reader released
                  // whether the loop ended normally or failed; closeQuietly does not report
                  // IOExceptions from closing the reader.
                  connection.close(connectionCode, streamCode, failure);
                  _UtilCommonKt.closeQuietly(reader);
               }

               return unit;
            }
            case 1:
               // The model store comes from the owner fragment itself rather than from its
               // activity, while the creation extras and the DI scope come from the second
               // fragment.
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(ScreenViewModel.class), ((ScreenFragment)((OwnerLambda)first).owner).getModelStore(), ((ScreenFragment)second).getCreationExtras(), null, SharedSingletons.scopeOf((ScreenFragment)second), null);
            case 2: {
               // Store and extras come from the host activity rather than the fragment, while the
               // DI scope still comes from the fragment passed as second.
               HostActivity activity = ((OwnerLambda)first).owner.requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(SharedActivityViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((BaseFragment)second), null);
            }
            case 3: {
               HostActivity activity = ((SelectServerFragment)((OwnerLambda)first).owner).requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(ServerViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((SelectServerFragment)second), null);
            }
            case 4:
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(ServerAddViewModel.class), ((ServerAddFragment)((OwnerLambda)first).owner).getModelStore(), ((ServerAddFragment)second).getCreationExtras(), null, SharedSingletons.scopeOf((ServerAddFragment)second), null);
            case 5: {
               HostActivity activity = ((OwnerLambda)first).owner.requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(ServerViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((ServerFragment)second), null);
            }
            case 6: {
               // Kinds 6 to 10 each pass a path template and a map from every placeholder name to
               // its value; for example, the server's UUID is stored in string form under the key
               // serverId.
               Map params = Collections.singletonMap("serverId", ((ServerRouteArgs)first).serverId.toString());
               params.getClass();
               RouteBuilder builder = (RouteBuilder)second;
               builder.route("/authentication/server/{serverId}", params);
               return unit;
            }
            case 7: {
               UserRouteArgs args = (UserRouteArgs)first;
               RouteBuilder builder = (RouteBuilder)second;
               // Two placeholders need a two-entry map, so mapOf with pairs is used here instead
               // of singletonMap.
               kotlin.Pair serverPair = new kotlin.Pair("serverId", args.serverId.toString());
               String userId = args.userId.toString();
               builder.route("/authentication/server/{serverId}/user/{userId}", kotlin.collections.MapsKt.mapOf(serverPair, new kotlin.Pair("userId", userId)));
               return unit;
            }
            case 8: {
               Map params = Collections.singletonMap("artifactId", ((LicenseEntry)first).artifactId());
               params.getClass();
               RouteBuilder builder = (RouteBuilder)second;
               builder.route("/license/{artifactId}", params);
               return unit;
            }
            case 9: {
               // name() gives the enum constant's declared name, whereas kind 10 uses the segment
               // type's toString().
               Map params = Collections.singletonMap("format", ((HdrFormat)first).name());
               params.getClass();
               RouteBuilder builder = (RouteBuilder)second;
               builder.route("/playback/hdr-overrides/{format}", params);
               return unit;
            }
            case 10: {
               Map params = Collections.singletonMap("segmentType", ((MediaSegmentType)first).toString());
               params.getClass();
               RouteBuilder builder = (RouteBuilder)second;
               builder.route("/playback/media-segments/{segmentType}", params);
               return unit;
            }
            case 11: {
               PairingFragment fragment = (PairingFragment)second;
               Qualifier qualifier = (Qualifier)first;
               // Looks up a PairingService in the fragment's scope under the captured qualifier
               // rather than resolving a view model.
               return SharedSingletons.scopeOf(fragment).get(ClassRefs.kotlinClass(PairingService.class), qualifier, null);
            }
            case 12: {
               HostActivity activity = ((LoginCredentialsFragment)((OwnerLambda)first).owner).requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(LoginViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((LoginCredentialsFragment)second), null);
            }
            case 13: {
               HostActivity activity = ((OwnerLambda)first).owner.requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(LoginViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((LoginFragment)second), null);
            }
            // Every kind not matched above, including 14 and any negative byte, ends here and
            // resolves LoginViewModel for a LoginOptionsFragment.
            default: {
               HostActivity activity = ((LoginOptionsFragment)((OwnerLambda)first).owner).requireHostActivity();
               return CommonSingletons.resolveViewModel(ClassRefs.kotlinClass(LoginViewModel.class), activity.getModelStore(), activity.getCreationExtras(), null, SharedSingletons.scopeOf((LoginOptionsFragment)second), null);
            }
         }
      } catch (Throwable thrown) {
         // The throw keyword only lets Java see this path end; sneakyThrow itself always throws
         // the original throwable, unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
