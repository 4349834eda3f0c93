/*
 * Runs a QR code scanning screen. It asks for camera permission through PermissionX and, once
 * every permission is granted, starts the camera, scan frame and recognition on the scan view; if
 * any is refused, the screen closes. Each decoded string stops recognition, triggers a short
 * vibration and is classified into a QrCodeType by an ordered chain of checks, and the resulting
 * type picks the handler. URLs open in WebViewActivity. The scan view is destroyed in onDestroy,
 * before the base class cleanup runs.
 */
package com.zenroza.zenroza.view.scan

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import com.permissionx.guolindev.PermissionX
import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.zenroza.databinding.ActivityScanBinding
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.view.common.WebViewActivity
import cn.bingoogolapple.qrcode.core.QRCodeView

class ScanActivity : BasicsActivity<ActivityScanBinding>(ActivityScanBinding::inflate) {
    override fun initView() {
        binding.scanView.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeSuccess(result: String) {
                // Spotting is stopped first so the scan view stops decoding while this result is
                // handled; in this class only the permission callback starts it again.
                binding.scanView.stopSpot()
                vibrate()
                val result1 = detectQrCodeType(result)
                // The when covers every QrCodeType constant, so each detected type has its own
                // branch.
                when (result1) {
                    QrCodeType.URL -> {
                        handleUrl(result)
                    }

                    QrCodeType.PHONE -> {
                        handlePhone(result)

                    }

                    QrCodeType.EMAIL -> {
                        handleEmail(result)
                    }

                    QrCodeType.GEO -> {
                        // 处理地理位置
                        TODO()
                    }

                    QrCodeType.WIFI -> {
                        handleWifi(result)
                    }

                    QrCodeType.CONTACT -> {
                        // 处理联系人信息
                        TODO()
                    }

                    QrCodeType.MARKET_LINK -> {
                        // 处理应用市场下载链接
                        TODO()
                    }

                    QrCodeType.SOCIAL_MEDIA -> {
                        // 处理社交媒体
                        TODO()
                    }

                    QrCodeType.TEXT -> {
                        showText(result)
                    }
                }
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

            }

            override fun onScanQRCodeOpenCameraError() {
                showToast("相机打开失败")
            }

        })
        // explainReasonBeforeRequest shows the reason dialog before the system prompt. The request
        // callback starts scanning only when allGranted is true; a partial or full denial finishes
        // the activity.
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "扫描二维码需要获取系统相机权限", "确定", "取消")

            }
            .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                if (allGranted) {//同意了相机权限申请，开始扫描
                    // The camera is opened before the scan rectangle is shown and spotting begins.
                    binding.scanView.startCamera()
                    binding.scanView.showScanRect()
                    binding.scanView.startSpot()
                } else {
                    finish()
                }
            }
        binding.rlBack.clickWithTrigger {
            finish()
        }
    }

    private fun handlePhone(phone: String) {

    }

    private fun showText(text: String) {


    }

    private fun handleWifi(result: String) {
        TODO("Not yet implemented")
    }

    private fun handleEmail(result: String) {
        TODO("Not yet implemented")
    }

    private fun handleUrl(url: String) {
        WebViewActivity.start(context, url)

    }

    private fun detectQrCodeType(result: String): QrCodeType {

        val urlRegex =
            "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]".toRegex()
        if (urlRegex.matches(result)) {
            Log.d("QRCode", "检测到网页链接: $result")
            return QrCodeType.URL
        }

        // An optional country code of 1 to 3 digits with one separator, then 8 to 15 digits.
        // "tel:+86 13800138000" matches; "tel:123" has too few digits and ends as TEXT.
        val phoneRegex = "^tel:([+]?\\d{1,3}[- ]?)?\\d{8,15}$".toRegex()
        if (phoneRegex.matches(result)) {
            Log.d("QRCode", "检测到电话号码: $result")
            return QrCodeType.PHONE
        }

        val emailRegex = "^mailto:[\\w.-]+@[\\w-]+(\\.[\\w-]+)+$".toRegex()
        if (emailRegex.matches(result)) {
            Log.d("QRCode", "检测到电子邮件: $result")
            return QrCodeType.EMAIL
        }

        // The prefix checks from here on are case-sensitive, so "wifi:..." or "GEO:..." fall
        // through to later rules.
        if (result.startsWith("geo:")) {
            Log.d("QRCode", "检测到地理位置: $result")
            return QrCodeType.GEO
        }

        if (result.startsWith("WIFI:")) {
            Log.d("QRCode", "检测到Wi-Fi配置: $result")
            return QrCodeType.WIFI
        }

        if (result.startsWith("BEGIN:VCARD")) {
            Log.d("QRCode", "检测到联系人信息")
            return QrCodeType.CONTACT
        }

        if (result.contains("//play.google.com/store/apps") || result.contains("//apps.apple.com")) {
            Log.d("QRCode", "检测到应用市场链接: $result")
            return QrCodeType.MARKET_LINK
        }

        if (result.startsWith("weixin://")) {
            Log.d("QRCode", "检测到微信链接: $result")
            return QrCodeType.SOCIAL_MEDIA
        }


        Log.d("QRCode", "检测到普通文本: $result")
        return QrCodeType.TEXT
    }


    /**
     * Gives a 200 ms one-shot vibration at default amplitude. On API 31 and up it uses
     * VibratorManager's default vibrator, on 26 to 30 a VibrationEffect, and below that the plain
     * millisecond call.
     */
    private fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            val vibrator = vibratorManager.defaultVibrator
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        200,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(200)
            }
        }
    }

    override fun onDestroy() {
        binding.scanView.onDestroy()
        super.onDestroy()
    }

}
