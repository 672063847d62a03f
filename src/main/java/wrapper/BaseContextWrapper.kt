package wrapper

import android.content.Context
import android.content.ContextWrapper

/**
 * The context every BaseActivity is attached to; it hands all calls to the given context.
 */
class BaseContextWrapper(base: Context) : ContextWrapper(base)
