/*
 * A state holder for the edit file screen, with no state of its own.
 */
package com.eldero.android.chat.ui.file.setting.fragment

import com.eldero.android.platform.architecture.ui.state.StateHolder

class EditFileStateHolder : StateHolder() {

}
