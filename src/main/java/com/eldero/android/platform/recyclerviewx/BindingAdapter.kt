/*
 * Drives a RecyclerView from an untyped model list followed by footers. getItemViewType picks a
 * layout resource for each model from typePool, and that resource id also serves as the view type
 * that onCreateViewHolder inflates. Holders store their model at bind time, while onBind, onCreate
 * and the click map are registered once before the adapter is used. Checked state is a list of
 * model positions that setting models clears; toggle only flips a flag and reports each row to
 * onToggle.
 */
package com.eldero.android.platform.recyclerviewx

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list of models of any type: each model class maps to a layout
 * (addType), rows are filled in onBind, clicks on child views go to onClick. It keeps footers after
 * the models, and a toggle (selection) mode with checked rows of the checkable layouts.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /**
     * Maps a model class to a function of the model and its position that returns a layout id.
     * Insertion order decides which supertype entry wins when no exact class matches.
     */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    /**
     * Keyed by view id. Registering the same id again replaces the earlier block, and only holders
     * created afterwards are wired.
     */
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Unit)? = null
    /**
     * Null means every model row is checkable.
     */
    private var checkableLayouts: IntArray? = null

    /** Positions of the checked rows. */
    val checkedPosition = mutableListOf<Int>()

    val checkedCount: Int get() = checkedPosition.size

    var toggleMode = false
        private set

    /**
     * Footers follow all models, so footer index i is item position modelCount + i.
     */
    private val footers = mutableListOf<Any?>()

    val footerCount: Int get() = footers.size

    var models: List<Any?>? = null
        set(value) {
            // A MutableList is kept by reference, so later changes to the caller's list appear
            // without a notify; any other list is copied.
            field = when (value) {
                null -> null
                is MutableList<*> -> value
                else -> value.toMutableList()
            }
            // Checked positions refer to the old list, so they are reset.
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    val modelCount: Int get() = models?.size ?: 0

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        // Gives one fixed layout for every model of class M and ignores the position.
        typePool[M::class.java] = { layout }
    }

    /**
     * Lets the layout depend on the model's content and position, for example one layout for even
     * rows and another for odd rows.
     */
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        @Suppress("UNCHECKED_CAST")
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    /** Clicks on these child views of a row (throttled by RecyclerViewX.clickThrottle). */
    fun onClick(@IdRes vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        // One block can serve several ids, and it receives the id of the view that was clicked.
        ids.forEach { clickListeners[it] = block }
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }

    fun onToggle(block: (position: Int, toggleMode: Boolean, end: Boolean) -> Unit) {
        onToggle = block
    }

    /** Only rows of these layouts can be checked; by default every row can. */
    fun setCheckableType(@LayoutRes vararg layouts: Int) {
        checkableLayouts = layouts
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M {
        val size = modelCount
        // Positions past the models index into the footers: with 3 models and 2 footers, position
        // 4 is footers[1]. Casting to the wrong M fails where the value is used.
        return if (position < size) models!![position] as M else footers[position - size] as M
    }

    override fun getItemCount(): Int = modelCount + footers.size

    override fun getItemViewType(position: Int): Int {
        // Footers go through the same lookup, so each footer's class also needs addType.
        val model = getModel<Any>(position)
        // The exact class is tried first, then the first registered supertype the model is an
        // instance of; for example, an entry for Any catches everything not matched earlier.
        val block = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No layout for ${model.javaClass.name}: call addType")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // viewType is the layout id returned by the typePool block, so it is inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view)
        clickListeners.forEach { (id, block) ->
            val target = view.findViewById<View>(id) ?: return@forEach
            // -1: no click yet, so the first one passes however soon after start it comes.
            var last = -1L
            // Each wired view keeps its own last-click time, so throttling is per view. For
            // example, with a 500 ms throttle, clicks at 0 and 300 ms run only once, and a click
            // at 600 ms runs again.
            target.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (last < 0 || now - last >= RecyclerViewX.clickThrottle) {
                    last = now
                    block.invoke(holder, id)
                }
            }
        }
        // onCreate runs after the click wiring, so it can replace a listener set above.
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The model is stored before onBind runs, so getModel inside the callback returns the
        // current row.
        holder.bind(getModel(position))
        onBind?.invoke(holder)
    }

    private fun isCheckable(position: Int): Boolean {
        if (position < 0 || position >= modelCount) return false
        val layouts = checkableLayouts ?: return true
        // Relies on view types being layout ids. Footers are never checkable, since positions past
        // modelCount are rejected above.
        return getItemViewType(position) in layouts
    }

    /**
     * Calls getItemViewType for every model, so isCheckedAll takes time linear in the list size.
     */
    private fun checkableCount(): Int = (0 until modelCount).count { isCheckable(it) }

    /**
     * False when nothing is checked, so a list with no checkable rows is never all-checked.
     */
    fun isCheckedAll(): Boolean = checkedCount > 0 && checkedCount == checkableCount()

    fun setChecked(position: Int, checked: Boolean) {
        // Returns early for rows that cannot be checked and for calls that would not change the
        // state, so onChecked fires only on a real change.
        if (!isCheckable(position) || checkedPosition.contains(position) == checked) return
        // Kotlin's remove takes an element, so this removes the position value itself, not the
        // entry at that index.
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedSwitch(position: Int) {
        setChecked(position, !checkedPosition.contains(position))
    }

    /** Checks (or unchecks) every checkable row. */
    @JvmOverloads
    fun checkedAll(checked: Boolean = true) {
        // Goes row by row through setChecked, so onChecked fires once per changed row, and
        // allChecked is true only on the call that completes the set.
        for (position in 0 until modelCount) {
            setChecked(position, checked)
        }
    }

    /** Switches toggle mode and tells onToggle for every row, the last one with end = true. */
    fun toggle() {
        // The checked list is left as it is when the mode flips.
        toggleMode = !toggleMode
        val count = itemCount
        for (position in 0 until count) {
            // Positions include footers, so the callback sees every item.
            onToggle?.invoke(position, toggleMode, position == count - 1)
        }
        // With no items, one call with position -1 still reports the new mode and the end.
        if (count == 0) onToggle?.invoke(-1, toggleMode, true)
    }

    @JvmOverloads
    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        // An out-of-range index appends: with 2 footers, an index of 5 or -1 inserts at 2.
        val at = if (index < 0 || index > footers.size) footers.size else index
        footers.add(at, model)
        val position = modelCount + at
        if (animation) notifyItemInserted(position) else notifyDataSetChanged()
    }

    @JvmOverloads
    fun removeFooter(model: Any?, animation: Boolean = false) {
        // If the model is not found, the last footer is removed instead. With no footers, the call
        // returns without change.
        val at = footers.indexOf(model).takeIf { it >= 0 } ?: if (footers.isNotEmpty()) footers.size - 1 else return
        footers.removeAt(at)
        if (animation) notifyItemRemoved(modelCount + at) else notifyDataSetChanged()
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter

        /**
         * Set in onBindViewHolder; holds the model of the row currently shown.
         */
        private var data: Any? = null

        @PublishedApi
        internal var viewBinding: ViewBinding? = null

        internal fun bind(model: Any?) {
            this.data = model
        }

        /**
         * layoutPosition counts footers too, so it equals the model index only for model rows.
         */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = data as M

        /** The row's view binding, made once by B.bind(itemView). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            // The cached binding is reused only when it has the requested class; asking for
            // another class replaces the cache.
            viewBinding?.let { if (it is B) return it }
            // Calls the static bind(View) method of B by reflection, so B must be a view binding
            // class that has one.
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
