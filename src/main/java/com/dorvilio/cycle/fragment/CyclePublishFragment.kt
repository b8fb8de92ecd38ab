/*
 * Runs a publish form for two product types: "1" pairs one video with a cover image, and "2" pairs
 * a cover slot with up to 30 gallery images. Picks from the media picker go to handleMediaResult,
 * which records paths and calls upload. Each successful upload stores the returned file id and
 * refreshes the preview, and gallery images upload one at a time through a recursive chain driven
 * by currentIndex. selectedImages, uploadedImages and mediaMetaList stay index-aligned, while the
 * adapter list holds the cover at slot 0 followed by the images. updateSubmitEnabled tells the
 * hosting CyclePublishActivity whether publishing is allowed, submitPublish validates the form and
 * sends requestParams through the view model, and observeData closes the activity on success.
 */
package com.dorvilio.cycle.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.KeyboardUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.layout_dsl.LayoutVisibility
import com.brivatix.ui.layout_dsl.paddingPx
import com.brivatix.ui.layout_dsl.radiusPx
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.permission.PermissionRequester
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.bean.cycle.ProductMediaMeta
import com.talteren.network.model.CycleModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.prirara.furo.mediaselector.CompressEngine
import com.prirara.furo.mediaselector.EditMediaListener
import com.prirara.furo.mediaselector.ImageEngine
import com.prirara.furo.mediaselector.InjectLayoutListener
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.SandboxFileEngine
import com.dorvilio.cycle.activity.CycleChooseActivity
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.cycle.adapter.CycleImageChooseAdapter
import com.dorvilio.cycle.dialog.CycleConfirmDialog
import com.dorvilio.cycle.dialog.CycleSetPriceDialog
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.FragmentCyclePublishBinding
import common.base.ui.image.loader.ImageLoader2
import java.io.File
import java.net.URLEncoder

class CyclePublishFragment : BaseFragment<CycleModel, FragmentCyclePublishBinding>() {

    /**
     * "1" selects the video layout and "2" the image grid; any other value leaves both sections as
     * laid out, and updateSubmitEnabled then always reports false.
     */
    var productType: String = ""
    /**
     * Local paths of gallery images in pick order. Entry i matches uploadedImages[i],
     * mediaMetaList[i] and adapter slot i + 1. It is a var because a failed upload replaces it
     * with a truncated copy.
     */
    private var selectedImages: MutableList<String> = mutableListOf()
    /**
     * File ids of uploaded gallery images, appended in upload order by the success callback.
     */
    private val uploadedImages = mutableListOf<String>()
    /**
     * One entry per picked gallery image; the file name is filled in only after that image
     * uploads, and the whole list is sent as JSON on publish.
     */
    private val mediaMetaList: ArrayList<ProductMediaMeta> = arrayListOf()
    private var videoFileId = ""
    private var coverFileId = ""
    private var videoPath = ""
    private var coverPath = ""
    /**
     * Reused across submits: each submit overwrites its keys, and only resetForm empties the map.
     */
    private val requestParams = HashMap<String, Any>()
    /**
     * True when the next image pick fills the cover. handleMediaResult and the upload callbacks
     * read it to decide where a result goes.
     */
    var singleImageMode = false
    private var selectedVideo: LocalMedia? = null
    private var cycle: CycleEntity? = null
    /**
     * Created only for product type "2". For other types it stays null, so its listener is never
     * registered.
     */
    var imageAdapter: CycleImageChooseAdapter? = null
        private set
    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * Set after a publish request is sent and cleared when observeData receives a failure, so
     * repeated taps cannot send twice.
     */
    private var publishing = false
    companion object Factory {
        /**
         * Sets the fields before the fragment is attached; initViews reads both when the view is
         * built.
         */
        fun create(productType: String, cycle: CycleEntity?) = CyclePublishFragment().apply {
            this.productType = productType
            this.cycle = cycle
        }
    }
    /**
     * Both are set by CycleSetPriceDialog and go back to 0 when the price chip is deleted.
     */
    private var price = 0
    private var previewSize = 0
    /**
     * Number of gallery images uploaded so far, which is also the index in selectedImages of the
     * next one to upload.
     */
    var currentIndex = 0
    /**
     * Holds the single user id returned by the search dialog and is sent as "atNames".
     */
    private var mentionUserIds: String = ""

    override fun initViews() {
        // The price row starts visible; updateSelectLimit later hides it once more than 20 images
        // are picked.
        requireView().findViewById<RelativeLayout>(R.id.rl_choose_price).visibility = LayoutVisibility.visible()
        when (productType) {
            "1" -> {
                mBinding.rvImage.visibility = View.GONE
                mBinding.groupVideo.visibility = View.VISIBLE
                mBinding.tvVideoTips.visibility = View.VISIBLE
            }
            "2" -> {
                mBinding.rvImage.visibility = View.VISIBLE
                mBinding.groupVideo.visibility = View.GONE
                mBinding.tvVideoTips.visibility = View.GONE
                // The adapter starts with one entry at slot 0, the cover slot, taken from
                // coverFileId at this point. Later code writes the cover path into data[0] and
                // appends gallery paths after it.
                imageAdapter = CycleImageChooseAdapter(requireContext(), arrayListOf(coverFileId))
                mBinding.rvImage.layoutManager = GridLayoutManager(requireContext(), 3)
                mBinding.rvImage.adapter = imageAdapter
            }
        }
        loadingDialog = LoadingDialog(requireContext())
        // A topic passed to create is shown preselected with its delete icon hidden, so the user
        // cannot clear it here. The right padding is set explicitly because the icon no longer
        // takes up that space.
        cycle?.let {
            mBinding.llCycle.visibility = View.VISIBLE
            mBinding.tvCycle.text = it.title
            mBinding.tvChoose.visibility = View.INVISIBLE
            mBinding.ivDelete.visibility = View.GONE
            mBinding.llCycle.setPadding(mBinding.llCycle.paddingLeft, mBinding.llCycle.paddingTop, 12.paddingPx, mBinding.llCycle.paddingBottom)
        }
    }

    override fun initListener() {
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.tvTextNumber.text = "${s?.length}/120"
                // The hint is shown only while the text is empty. Each edit re-checks the publish
                // button because text is one of its conditions.
                mBinding.tvTips.visibility = if (s?.isEmpty() == true) View.VISIBLE else View.GONE
                updateSubmitEnabled()
            }
        })
        mBinding.llCover.setOnClickListener {
            KeyboardUtil.hide(requireActivity())
            // The picker opens only after storage permission is granted and only while no cover
            // path is set. An existing cover must be removed with ivCoverDelete before another can
            // be picked.
            requestStoragePermission {
                singleImageMode = true
                if (coverPath == "") {
                    openPicker(SelectMimeType.ofImage(), singleImageMode)
                }
            }
        }
        mBinding.llVideo.setOnClickListener {
            KeyboardUtil.hide(requireActivity())
            // With no video picked this opens the video picker. Otherwise it shows selectedVideo
            // full screen, and deleting it in the preview clears the same video state as
            // ivVideoDelete.
            if (videoPath == "") {
                openPicker( SelectMimeType.ofVideo())
            } else {
                PictureSelector.create(this).openPreview().isPreviewFullScreenMode(true).setImageEngine(ImageEngine.get()).setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onPreviewDelete(position: Int) {
                        mBinding.ivVideoDelete.visibility = View.GONE
                        mBinding.ivVideo.visibility = View.GONE
                        videoPath = ""
                        videoFileId = ""
                        updateSubmitEnabled()
                    }

                    override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia?): Boolean {
                        return false
                    }

                }).startActivityPreview(0, true, arrayListOf(selectedVideo))
            }
        }
        mBinding.ivCoverDelete.setOnClickListener {
            val text = resources.getString(R.string.cycle_publish_delete)
            // After confirmation this clears the cover and also empties uploadedImages before
            // re-checking the publish button.
            CycleConfirmDialog(text) {
                it.visibility = View.GONE
                mBinding.ivCover.visibility = View.GONE
                coverPath = ""
                coverFileId = ""
                uploadedImages.clear()
                updateSubmitEnabled()
            }.show()
        }
        mBinding.ivVideoDelete.setOnClickListener {
            val text = resources.getString(R.string.cycle_publish_delete)
            CycleConfirmDialog(text) {
                it.visibility = View.GONE
                mBinding.ivVideo.visibility = View.GONE
                videoPath = ""
                videoFileId = ""
                updateSubmitEnabled()
            }.show()
        }

        imageAdapter?.setOnImageListener(object : CycleImageChooseAdapter.OnImageListener {
            override fun onImageClick(v: View, position: Int) {
                // Slot 0 is the cover and switches to single mode. Any other slot opens the multi
                // picker only when it is one past the last entry (position == data.size) and the
                // list holds fewer than 31 entries (cover plus 30). Example: cover plus 5 images
                // gives size 6, so tapping position 6 opens a picker limited to 30 - 5 = 25.
                singleImageMode = position == 0
                if (position == 0) {
                    if (coverPath == "") {
                        openPicker(SelectMimeType.ofImage(), singleImageMode)
                    }
                } else {
                    if (imageAdapter!!.data.size < 31 && position == imageAdapter!!.data.size)
                        openPicker(SelectMimeType.ofImage(), singleImageMode)
                }
            }

            override fun onImageDelete(v: View, position: Int) {
                showConfirmDialog(position)
            }
        })
        // Clearing the topic sets cycle to null, so submitPublish refuses to publish until another
        // topic is chosen.
        mBinding.ivDelete.setOnClickListener {
            mBinding.llCycle.visibility = View.GONE
            mBinding.tvChoose.visibility = View.VISIBLE
            mBinding.tvCycle.text = ""
            cycle = null
        }
        mBinding.tvChoose.setOnClickListener {
            val intent = Intent(requireContext(), CycleChooseActivity::class.java)
            mActivityLauncher.launch(intent) { resultCode, data ->
                if (null != data) {
                    // The "topic" extra is cast as it comes. When it is null, cycle ends up null
                    // and the row is left unchanged.
                    cycle = data.getSerializableExtra("topic") as CycleEntity?
                    cycle?.let {
                        mBinding.llCycle.visibility = View.VISIBLE
                        mBinding.tvChoose.visibility = View.INVISIBLE
                        mBinding.tvCycle.text = it.title
                    }
                }
            }
        }
        mBinding.ivDeletePrice.setOnClickListener {
            mBinding.llCyclePrice.visibility = View.GONE
            mBinding.tvChoosePrice.visibility = View.VISIBLE
            mBinding.tvCyclePrice.text = ""
            price = 0
            previewSize = 0
        }
        mBinding.tvChoosePrice.setOnClickListener {
            // The price dialog needs a count. For "1" this is the video duration, and for "2" it
            // is the number of uploaded ids other than the cover id (a cover plus 3 images gives
            // 3). A count of 0 opens nothing.
            var number: Int? = 0
            when (productType) {
                "1" -> {
                    if (selectedVideo != null) {
                        number = selectedVideo?.duration?.toInt()
                    }
                }
                "2" -> {
                    number = uploadedImages.filter { it != coverFileId }.size
                }
            }
            if (number == 0) return@setOnClickListener
            CycleSetPriceDialog(productType, number!!) { price, previewSize ->
                this.price = price
                this.previewSize = previewSize
                mBinding.llCyclePrice.visibility = View.VISIBLE
                mBinding.tvChoosePrice.visibility = View.INVISIBLE
                mBinding.tvCyclePrice.text = price.toString()
            }.show()
        }
        mBinding.ivDeleteUser.setOnClickListener {
            mBinding.tvChooseUser.visibility = View.VISIBLE
            mBinding.llCycleUser.visibility = View.GONE
            mBinding.tvCycleUser.text = ""
            mentionUserIds = ""
        }
        mBinding.tvChooseUser.setOnClickListener {
            // A null module service means the click does nothing. Otherwise the chosen user
            // replaces any earlier mention.
            AutoService.loadAppModuleService()?.showSearchAnchorDialog { userId, nickName ->
                mentionUserIds = userId
                mBinding.llCycleUser.visibility = View.VISIBLE
                mBinding.tvCycleUser.text = nickName
                mBinding.tvChooseUser.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Media counts as ready for "1" when both the video and cover ids exist, and for "2" when the
     * cover id and at least one gallery id exist. The button also needs non-empty text.
     */
    private fun updateSubmitEnabled() {
        val mediaReady = when (productType) {
            "1" -> videoFileId.isNotEmpty() && coverFileId.isNotEmpty()
            "2" -> coverFileId.isNotEmpty() && uploadedImages.isNotEmpty()
            else -> false
        }
        (requireActivity() as CyclePublishActivity).setPublishEnabled(
            mBinding.etContent.text.toString().isNotEmpty() && mediaReady
        )
    }

    /**
     * Deleting slot 0 blanks the cover cell but keeps it. Deleting any other slot removes index
     * position - 1 from the three aligned lists and index position from the adapter, then lowers
     * currentIndex so the next upload index stays aligned. Example: adapter [cover, a, b, c] with
     * position 2 removes b at list index 1, and currentIndex drops from 3 to 2.
     */
    private fun showConfirmDialog(position: Int) {
        val text = resources.getString(R.string.cycle_publish_delete)
        CycleConfirmDialog(text) {
            if (position == 0) {
                imageAdapter!!.data[0] = ""
                coverPath = ""
                coverFileId = ""
                imageAdapter!!.notifyItemChanged(0)
            } else {
                selectedImages.removeAt(position - 1)
                uploadedImages.removeAt(position - 1)
                mediaMetaList.removeAt(position - 1)
                currentIndex--
                imageAdapter!!.data.removeAt(position)
                imageAdapter?.notifyDataSetChanged()
                // The image count changed, so the chosen price is cleared by reusing the price
                // delete handler.
                mBinding.ivDeletePrice.callOnClick()
            }
            updateSubmitEnabled()
            updateSelectLimit()
        }.show()
    }

    override fun observeData() {
        // On success this posts true on the "cycle_publish" bus, returns RESULT_OK and closes the
        // activity. On failure it only clears publishing so the user can submit again.
        mViewModel.publishResult.observe(this) { isSuccess ->
            if (isSuccess) {
                ToastUtil.show(context, R.string.cycle_publish_success)
                LiveDataBusX.get().with("cycle_publish", Boolean::class.java).setValue(true)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                publishing = false
            }
        }
    }

    override fun onLazyLoad() {
    }

    fun updateSelectLimit() {
        // The price row is hidden once more than 20 images are picked, for example 21, and shown
        // again for 20 or fewer.
        if (selectedImages.size > 20) {
            requireView().findViewById<RelativeLayout>(R.id.rl_choose_price).visibility = LayoutVisibility.gone()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_choose_price).visibility = LayoutVisibility.visible()
        }
    }

    // 打开图片或视频选择器
    private fun openPicker(type: Int, isSingle : Boolean = false) {
        val model = PictureSelector.create(requireActivity())
            .openGallery(type)
            .isDisplayCamera(true)
            .setFilterVideoMaxSecond(12000)
            .setSelectionMode(if (isSingle) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(if (isSingle || type == SelectMimeType.ofVideo()) 1 else 30 - selectedImages.size)
            .setSelectorUIStyle(MediaSelector.uiStyle(requireContext()))
            .setMaxVideoSelectNum(1)
            .isOriginalControl(false)
            .setSandboxFileEngine(SandboxFileEngine())
            .setImageEngine(ImageEngine.get())
            .setEditMediaInterceptListener(EditMediaListener(MediaSelector.cachePath(requireContext()), MediaSelector.cropOptions()))
            .setCompressEngine(CompressEngine())
            .setInjectLayoutResourceListener(InjectLayoutListener(isSingle))
        // Image picks go through MediaSelector.showPicker and video picks through forResult. Both
        // deliver to handleMediaResult, and cancelling does nothing.
        when (type) {
            SelectMimeType.ofImage() -> {
                MediaSelector.showPicker(model, requireActivity(), object: OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        handleMediaResult(result)
                    }
                    override fun onCancel() {
                    }
                })
            }
            else -> {
                model.forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        handleMediaResult(result)
                    }
                    override fun onCancel() {
                    }
                })
            }
        }
    }

    // 处理媒体选择结果
    fun handleMediaResult(result: List<LocalMedia>?) {
        if (result != null && result.isNotEmpty()) {
            // Only the first item's mime type decides the branch.
            if (PictureMimeType.isHasVideo(result[0].mimeType)) {
                // Duration is in milliseconds and is divided as an integer, so 1,300,000 ms gives
                // 1300 s and is rejected, while 1,200,999 ms gives 1200 s and is accepted.
                if (result[0].duration / 1000 > 1200L) {
                    ToastUtil.show(
                        requireContext(),
                        R.string.cycle_publish_video_tip
                    )
                    return
                }
                selectedVideo = result[0]
                videoPath = result[0].availablePath
                upload(videoPath, true)
            } else {
                if (PictureMimeType.isHasImage(result[0].mimeType)) {
                    // In single mode the first result becomes the cover. Otherwise each result
                    // appends a meta entry (height, width, 1) and its path.
                    if (singleImageMode) {
                        coverPath = result[0].availablePath
                        upload(coverPath)
                    } else {
                        result.forEach {
                            mediaMetaList.add(
                                ProductMediaMeta(
                                    null,
                                    it.height,
                                    it.width,
                                    1,
                                    null
                                )
                            )
                            selectedImages.add(it.availablePath)
                        }
                        // currentIndex equals the number already uploaded, so this starts the
                        // chain at the first newly added path. upload recurses through the rest.
                        upload(selectedImages[currentIndex])
                        updateSelectLimit()
                    }
                }
            }
        }
    }

    // 上传文件
    private fun upload(path: String, isVideo: Boolean = false) {
        // uploadFile receives success, progress and failure callbacks plus an empty final one. The
        // dialog stays up until the last link of a chain ends or one fails.
        loadingDialog?.showMessage("上传中...")
        mViewModel.uploadFile(File(path), {
            // A video id fills the video preview. For "1" any other upload is the cover. For "2"
            // the target depends on singleImageMode.
            if (isVideo) {
                videoFileId = it
                mBinding.ivVideoDelete.visibility = View.VISIBLE
                mBinding.ivVideo.visibility = View.VISIBLE
                ImageLoader2.loadRound(mBinding.ivVideo, radiusPx(7), videoPath)
                loadingDialog?.dismiss()
            } else {
                when (productType) {
                    "1" -> {
                        coverFileId = it
                        mBinding.ivCoverDelete.visibility = View.VISIBLE
                        mBinding.ivCover.visibility = View.VISIBLE
                        ImageLoader2.loadRound(mBinding.ivCover, radiusPx(7), coverPath)
                        loadingDialog?.dismiss()
                    }
                    "2" -> {
                        if (singleImageMode) {
                            coverFileId = it
                            // The cover path replaces slot 0 in place, so the cover cell keeps its
                            // position ahead of the gallery.
                            imageAdapter?.data!![0] = coverPath
                            imageAdapter?.notifyItemChanged(0)
                            loadingDialog?.dismiss()
                        } else {
                            // The id, meta file name and adapter path are all written at
                            // currentIndex before it advances, which keeps the lists aligned with
                            // adapter slot currentIndex + 1.
                            uploadedImages.add(it)
                            mediaMetaList[currentIndex].setFileName(it)
                            imageAdapter?.data?.add(selectedImages[currentIndex])
                            // Below 31 entries the new cell is reported as inserted. At 31 (cover
                            // plus 30) the same slot is reported as changed instead.
                            if (imageAdapter!!.data.size < 31) imageAdapter?.notifyItemInserted(currentIndex + 1)
                            else imageAdapter?.notifyItemChanged(currentIndex + 1)
                            currentIndex++
                            if (selectedImages.size > currentIndex) {
                                upload(selectedImages[currentIndex])
                            } else {
                                loadingDialog?.dismiss()
                            }
                        }
                    }
                }
            }
            // Runs after every successful upload, including each link of a gallery chain.
            updateSubmitEnabled()
        }, {
            // Percent progress is shown only for video uploads.
            if (isVideo) {
                loadingDialog?.showMessage(
                    "上传中...(" + it + "%)"
                )
            }
        }, {
            // On failure the state of whichever target was uploading is reset. A video or cover
            // must then be picked again.
            loadingDialog?.dismiss()
            if (isVideo) {
                videoFileId = ""
                videoPath = ""
            } else if (singleImageMode) {
                coverFileId = ""
                coverPath = ""
            } else {
                // Everything from the failed image on is dropped, so the paths and sizes stay in
                // step with the uploaded ids.
                selectedImages = selectedImages.subList(0, currentIndex).toMutableList()
                // Example: with 5 paths and a failure at currentIndex 2, selectedImages keeps 2
                // paths and mediaMetaList shrinks to 2 entries.
                while (mediaMetaList.size > currentIndex) mediaMetaList.removeAt(currentIndex)
            }
        }, {})
    }

    // 请求存储权限
    @SuppressLint("CheckResult")
    private fun requestStoragePermission(onGranted: () -> Unit) {
        // onGranted runs only when permission is granted. A denial does nothing and shows no
        // message.
        PermissionRequester(this).requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe {
                if (it) onGranted()
            }
    }

    fun submitPublish() {
        // The checks run in order: no text and no picked images, then no cover id, then no topic.
        // Each shows a toast and stops.
        if (publishing) return
        if (TextUtils.isEmpty(mBinding.etContent.text) && selectedImages.isEmpty()) {
            ToastUtil.show(
                requireContext(),
                R.string.cycle_upload_image
            )
            return
        }
        if (coverFileId.isEmpty()) {
            ToastUtil.showText(requireContext(), "请上传封面")
            return
        }
        if (cycle == null) {
            ToastUtil.show(requireContext(), R.string.cycle_not_choose)
            return
        }
        requestParams["productType"] = productType
        // The text is URL-encoded as UTF-8 before it is put into the map.
        requestParams["text"] =URLEncoder.encode(mBinding.etContent.text.toString(),"UTF-8")
        // cycle was checked for null just above, so the id is present here.
        requestParams["topicId"] = cycle?.id!!
        if (productType == "1") {
            requestParams["videoFileId"] = videoFileId
        } else if (productType == "2") {
            // The cover id is filtered out of imageFileIds because it is sent on its own as
            // coverFileId. Because of the semicolon, the meta JSON is added whenever mediaMetaList
            // is non-empty, whether or not selectedImages is.
            if (selectedImages.isNotEmpty()) requestParams["imageFileIds"] = uploadedImages.filter { it != coverFileId }.toTypedArray(); if (!mediaMetaList.isEmpty()) {
                val jsonList = JsonUtil.toJson(mediaMetaList)
                requestParams["productMediaMetaList"] = jsonList
            }
        }
        requestParams["coverFileId"] = coverFileId
        requestParams["atNames"] = mentionUserIds
        requestParams["price"] = price
        requestParams["previewSize"] = previewSize
        mViewModel.publish(requestParams)
        // Set only after the request is handed to the view model. observeData clears it again on
        // failure.
        publishing = true
    }

    /**
     * Each type clears its own media state, and type "2" resets the adapter to a single blank
     * cover slot. Topic, price and mention are then cleared by triggering their delete handlers,
     * and the request map is emptied last.
     */
    fun resetForm() {
        when (productType) {
            "1" -> {
                mBinding.ivCoverDelete.visibility = View.GONE
                mBinding.ivCover.visibility = View.GONE
                ImageLoader2.load(mBinding.ivCover, "")
                coverPath = ""
                mBinding.ivVideoDelete.visibility = View.GONE
                mBinding.ivVideo.visibility = View.GONE
                ImageLoader2.load(mBinding.ivVideo, "")
                videoPath = ""
                videoFileId = ""
                coverFileId = ""
            }
            "2" -> {
                currentIndex = 0
                uploadedImages.clear()
                selectedImages.clear()
                mediaMetaList.clear()
                coverPath = ""
                coverFileId = ""
                imageAdapter?.setData(arrayListOf(""))
            }
        }
        mBinding.etContent.setText("")
        mBinding.ivDelete.callOnClick()
        mBinding.ivDeletePrice.callOnClick()
        mBinding.ivDeleteUser.callOnClick()
        requestParams.clear()
    }

    /**
     * Text or any uploaded id counts as unsaved. Paths that were picked but not yet uploaded do
     * not count, and any other product type returns false.
     */
    fun hasUnsavedContent(): Boolean {
        when (productType) {
            "1" -> {
                if (mBinding.etContent.text.toString().isNotEmpty() || coverFileId.isNotEmpty() || videoFileId.isNotEmpty()) {
                    return true
                }
            }
            "2" -> {
                if (mBinding.etContent.text.toString().isNotEmpty() || coverFileId.isNotEmpty()) {
                    return true
                }
                if (uploadedImages.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

}
