/*
 * Empty StateHolder subclass that adds no state or behaviour of its own.
 */
package com.eldero.android.person_selector.ui.fragment

import com.eldero.android.platform.architecture.ui.state.StateHolder

class BottomSheetSelectorStateHolder : StateHolder() {
}
