/*
 * Shows a Compose pairing screen with instructions, a QR code and a status line, then signs in
 * once the pairing is approved. onViewCreated starts pairWithTv in the view lifecycle scope. That
 * coroutine creates a Pairing on IO, renders its link as a QR bitmap, waits for the result,
 * decodes it as JSON into a PairingResult and asks the view model to connect. Content reads
 * qrBitmap and status, which are Compose state, so each update from pairWithTv recomposes the
 * screen. onDestroyView closes the pairing created by that run.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jellyfin.tailcat.jftcmobile.Pairing
import org.koin.android.ext.android.inject
import timber.log.Timber

class PairingFragment : BaseFragment() {
  private val viewModel: AuthViewModel by inject()
  private val pairingService: PairingService by inject(pairingServiceQualifier)
  private val serverUrl: ServerUrl by inject()
  private val scanner: DiscoveryScanner by inject()
  private val network: NetworkMonitor by inject()

  /**
   * Set only after createPairing succeeds, so onDestroyView has something to close only in that
   * case.
   */
  private var pairing: Pairing? = null

  /**
   * While null, Content draws a translucent empty box where the QR code goes.
   */
  private val qrBitmap = mutableStateOf<Bitmap?>(null)
  private val status = mutableStateOf("Preparing…")
  /**
   * The manufacturer and model joined by a space, computed on first use and shown on screen and
   * sent when creating the pairing.
   */
  private val deviceName by lazy { "${Build.MANUFACTURER} ${Build.MODEL}" }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    // Disposes the composition when the view tree lifecycle is destroyed.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { Content() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to the view lifecycle, so the wait for approval is cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch { pairWithTv() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    pairing?.close()
    // Cleared so a later onDestroyView does not close the same pairing again.
    pairing = null
  }

  suspend fun pairWithTv() {
    // If createPairing fails, only the status text changes and no QR code is ever shown.
    val p = try {
      withContext(Dispatchers.IO) { pairingService.createPairing(deviceName) }
    } catch (e: Exception) {
      Timber.e(e, "Unable to start tailcat pairing")
      status.value = "Couldn't start pairing. Check the TV's network connection."
      return
    }
    pairing = p

    val link = p.link()
    // The QR bitmap is built on the Default dispatcher so encoding stays off the main thread.
    qrBitmap.value = withContext(Dispatchers.Default) {
      com.tailcat.pairing.QrCode.bitmap(link, 540)
    }
    status.value = "Waiting for approval on your phone…"

    // An empty result means the phone never approved the pairing.
    val autoConfig = withContext(Dispatchers.IO) { p.awaitResult() }
    // On this path the QR code and the waiting message stay on screen.
    if (autoConfig.isEmpty()) return

    status.value = "Approved! Signing in…"
    // The QR code is removed once approval arrives, and the box falls back to its placeholder.
    qrBitmap.value = null
    try {
      // A decode failure and a connection failure share one catch and show the same message with
      // the exception text.
      val auto = PairingConfig.json.decodeFromString(PairingResult.serializer(), autoConfig)
      withContext(Dispatchers.IO) { viewModel.connectDiscovered(DiscoveredServer(auto)) }
    } catch (e: Exception) {
      Timber.e(e, "Tailcat sign-in failed")
      status.value = "Paired, but couldn't reach the server: ${e.message}"
    }
  }

  @Composable
  fun Content() {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .padding(48.dp),
      contentAlignment = Alignment.Center,
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(48.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Column(
          modifier = Modifier.width(420.dp),
        ) {
          Text(
            text = "Connect with your phone",
            fontSize = 32.sp,
            color = Color.White,
          )
          Spacer(modifier = Modifier.height(16.dp))
          Text(
            text = """
                    1. Connect your phone to the same Wi-Fi as this TV
                    2. Scan the code with your phone's camera
                    3. Sign in with your Jellyfin account
                    """.trimIndent(),
            fontSize = 18.sp,
            color = Color(0xFFDDDDDD),
          )
          Spacer(modifier = Modifier.height(24.dp))
          Text(
            text = status.value,
            fontSize = 16.sp,
            color = Color(0xFFAA5CC3),
          )
          Spacer(modifier = Modifier.height(8.dp))
          Text(
            text = "This TV: $deviceName",
            fontSize = 14.sp,
            color = Color(0xFF888888),
          )
        }

        // Read once so the background color and the Image draw from the same value.
        val bitmap = qrBitmap.value
        Box(
          modifier = Modifier
            .size(320.dp)
            .background(
              color = if (bitmap != null) Color.White else Color(0x22FFFFFF),
              shape = RoundedCornerShape(12.dp),
            )
            .padding(16.dp),
          contentAlignment = Alignment.Center,
        ) {
          if (bitmap != null) {
            Image(
              bitmap = bitmap.asImageBitmap(),
              contentDescription = "Pairing QR code",
              modifier = Modifier.fillMaxSize(),
            )
          }
        }
      }
    }
  }
}
