/*
 * Binds the fragment_locator_map layout. bind finds a fragment container, a frame layout and the
 * sheet_include view, and wraps the sheet_include view in a SheetLocationDetailsBinding. It passes
 * all three, with the root, to the private constructor. The root is kept as a plain View with no
 * cast, so any root element type is accepted. A missing id stops bind with a NullPointerException
 * naming it.
 */
package com.welronor.mysynchrony.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welronor.mysynchrony.R;

public final class FragmentLocatorMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Built by binding the sheet_include view, so it is tied to that part of this layout rather than
   * to the root.
   */
  @NonNull
  public final SheetLocationDetailsBinding sheetInclude;

  private FragmentLocatorMapBinding(@NonNull View rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameLayout,
      @NonNull SheetLocationDetailsBinding sheetDetails) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.sheetInclude = sheetDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocatorMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocatorMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_locator_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocatorMapBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.sheet_include;
      View sheetDetails = ViewBindings.findChildViewById(rootView, id);
      if (sheetDetails == null) {
        break missingId;
      }
      // This nested bind only runs after sheet_include itself was found. If it throws, its
      // exception leaves this method directly, not through the missing-id message below.
      SheetLocationDetailsBinding sheetDetailsBinding = SheetLocationDetailsBinding.bind(sheetDetails);

      return new FragmentLocatorMapBinding(rootView, fragmentContainer, frameLayout,
          sheetDetailsBinding);
    }
    // Only the three lookups above reach this point; for example, a layout lacking frame_layout
    // reports com.welronor.mysynchrony:id/frame_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
