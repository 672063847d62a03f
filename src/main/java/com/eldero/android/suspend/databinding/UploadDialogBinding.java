/*
 * Holds typed references to the views of the upload dialog layout, so the activity can reach them
 * without its own lookups. Both inflate methods build the layout and pass its root to bind. Bind
 * looks up each required child by ID and fails at the first one that is absent.
 */
package com.eldero.android.suspend.databinding;

import androidx.viewbinding.ViewBindings;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.eldero.android.suspend.R;
import com.eldero.android.widget.round.JmRoundButton;
import com.eldero.android.widget.round.JmRoundTextView;

import androidx.viewbinding.ViewBinding;

public final class UploadDialogBinding implements ViewBinding {
	private final RelativeLayout rootView;

	public final LinearLayout changeLl;

	public final ImageView ivLoad;

	public final AppCompatSeekBar seekBar;

	public final JmRoundTextView tvAlpha;

	public final JmRoundButton tvCancel;

	public final JmRoundTextView tvRemove;

	public final JmRoundTextView tvUpload;

	private UploadDialogBinding(RelativeLayout rootView, LinearLayout changeLl, ImageView ivLoad, AppCompatSeekBar seekBar, JmRoundTextView tvAlpha, JmRoundButton tvCancel, JmRoundTextView tvRemove, JmRoundTextView tvUpload) {
		this.rootView = rootView;
		this.changeLl = changeLl;
		this.ivLoad = ivLoad;
		this.seekBar = seekBar;
		this.tvAlpha = tvAlpha;
		this.tvCancel = tvCancel;
		this.tvRemove = tvRemove;
		this.tvUpload = tvUpload;
	}

	@Override
	public RelativeLayout getRoot() {
		return this.rootView;
	}

	public static UploadDialogBinding bind(View view) {
		int id;
		// Each step stores its ID before searching. Breaking out of this labeled block therefore
		// leaves id naming the first child that was not found.
		missingId:
		{
			id = R.id.change_ll;
			LinearLayout changeLl = ViewBindings.findChildViewById(view, id);
			if (changeLl == null) {
				break missingId;
			}

			id = R.id.iv_load;
			ImageView ivLoad = ViewBindings.findChildViewById(view, id);
			if (ivLoad == null) {
				break missingId;
			}

			id = R.id.seek_bar;
			AppCompatSeekBar seekBar = ViewBindings.findChildViewById(view, id);
			if (seekBar == null) {
				break missingId;
			}

			id = R.id.tv_alpha;
			JmRoundTextView tvAlpha = ViewBindings.findChildViewById(view, id);
			if (tvAlpha == null) {
				break missingId;
			}

			id = R.id.tv_cancel;
			JmRoundButton tvCancel = ViewBindings.findChildViewById(view, id);
			if (tvCancel == null) {
				break missingId;
			}

			id = R.id.tv_remove;
			JmRoundTextView tvRemove = ViewBindings.findChildViewById(view, id);
			if (tvRemove == null) {
				break missingId;
			}

			id = R.id.tv_upload;
			JmRoundTextView tvUpload = ViewBindings.findChildViewById(view, id);
			if (tvUpload == null) {
				break missingId;
			}

			// All seven children were found. The root itself is cast, so the layout's top element
			// must be a RelativeLayout.
			return new UploadDialogBinding((RelativeLayout) view, changeLl, ivLoad, seekBar, tvAlpha, tvCancel, tvRemove, tvUpload);
		}
		// Converts the missing ID into its resource name so the error message names the absent
		// view rather than a bare number.
		String name = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "+name);
	}

	public static UploadDialogBinding inflate(LayoutInflater inflater) {
		// Inflates with no parent and without attaching the root anywhere.
		return inflate(inflater, null, false);
	}

	public static UploadDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflation itself never attaches. Attaching is done by hand afterward, which needs a
		// non-null parent whenever attachToParent is true.
		View root = inflater.inflate(R.layout.upload_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
