/*
 * Shows one image full-screen in a zoomable dialog that a close button dismisses. newInstance
 * stores the URL in the arguments bundle, and onCreateView reads it back and loads it with a
 * placeholder. onStart then stretches the dialog window and makes its background transparent. The
 * screen recorder is injected in onActivityCreated, and on dismissal it sets the screen name back
 * to the part summary.
 */
package com.cyritro.mouserApplication.ui.detailimage

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.jsibbold.zoomage.ZoomageView
import com.cyritro.mouserApplication.MouserApplication
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.extensions.loadUrlWithPlaceholder
import com.cyritro.mouserApplication.system.ScreenRecorder
import javax.inject.Inject

class DetailImageFragment : DialogFragment() {

  @Inject
  lateinit var screenRecorder: ScreenRecorder

  /**
   * Injection happens here, so screenRecorder is only usable after this call; onDismiss reads the
   * lateinit and would throw if it ran before injection.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (requireActivity().application as MouserApplication).component.inject(this)
  }

  companion object {

    private val imageUrlArgKey = "ARG_IMAGE_URL"

    fun newInstance(imageUrl: String): DetailImageFragment {
      val args = Bundle()
      args.putString(imageUrlArgKey, imageUrl)

      val fragment = DetailImageFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?): View {
    val rootView = inflater.inflate(R.layout.fragment_detail_image, container, false)

    rootView.findViewById<ImageButton>(R.id.detailImageCloseImageView)
      .setOnClickListener { requireDialog().dismiss() }

    val args = arguments

    // With no arguments, as when the fragment is built by its constructor instead of newInstance,
    // the image view stays empty.
    if (args != null) {
      val imageUrl = args.getString(imageUrlArgKey)

      rootView.findViewById<ZoomageView>(R.id.detailImageImageView).loadUrlWithPlaceholder(imageUrl)
    }

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Records the screen the user returns to once the image closes.
    screenRecorder.setScreenName("Part - Summary")
    super.onDismiss(dialog)
  }

  override fun onStart() {
    super.onStart()
    val dialog = requireDialog()

    //make the dialog use the whole screen
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT)

    //make the dialog background transparent
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }
}
