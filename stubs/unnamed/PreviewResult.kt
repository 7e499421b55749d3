// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (not served): a
// contract's result known without starting the activity.
package unnamed

class PreviewResult(@JvmField val value: Any?)
