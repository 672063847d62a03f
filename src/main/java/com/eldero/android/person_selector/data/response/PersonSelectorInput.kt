/*
 * Describes how a contact selector is opened: a title plus a scene that is either general or
 * forward, where the forward scene also carries a title, targets, an attached message and a chat
 * type. SceneType and ChatType map the integer codes 1 and 2 to their entries.
 */
package com.eldero.android.person_selector.data.response

data class PersonSelectorInput(
    val title: String = "选择联系人",
    val scene: Scene = Scene.General()
) {
    companion object {
        private const val TAG = "PersonSelectorInput"
    }

    /**
     * 场景类型
     */
    enum class SceneType(val value: Int) {
        GENERAL(1),
        FORWARD(2);

        companion object {
            /**
             * Turns a stored integer back into an entry; for example, 2 gives FORWARD. Any other
             * value, such as 0 or 3, throws IllegalArgumentException instead of falling back to a
             * default.
             */
            @JvmStatic
            fun valueOf(value: Int): SceneType =
                when (value) {
                    1 -> GENERAL
                    2 -> FORWARD
                    else -> throw IllegalArgumentException("Unknown SceneType value: $value")
                }
        }
    }

    /**
     * 会话类型
     */
    enum class ChatType(val value: Int) {
        GROUP_CHAT(1),
        PRIVATE_CHAT(2);

        companion object {
            /**
             * Follows the same rule as SceneType.valueOf: 1 gives GROUP_CHAT, 2 gives
             * PRIVATE_CHAT, and anything else throws.
             */
            @JvmStatic
            fun valueOf(value: Int): ChatType =
                when (value) {
                    1 -> GROUP_CHAT
                    2 -> PRIVATE_CHAT
                    else -> throw IllegalArgumentException("Unknown ChatType value: $value")
                }
        }
    }

    /**
     * Sealed, so a when over Scene can cover General and Forward without an else branch.
     */
    sealed class Scene {
        data class General(val sceneType: SceneType = SceneType.GENERAL) : Scene()
        data class Forward(
            val sceneType: SceneType = SceneType.FORWARD,
            val title: String,
            val targets: String,
            val forwardAttachedMsg: String,
            val chatType: ChatType
        ) : Scene()
    }
}
