/*
 * Shows a camera barcode scanner, hands scanned part codes to a presenter, and moves to a product
 * page when the presenter asks for it. In onCreateView, setup checks the camera permission, then
 * whether any camera exists, then attaches the presenter and wires the manual-entry button and
 * toolbar title. The cameraPermissionGranted flag and the scannerView field together decide
 * whether onResume and the permission callback start the camera, while onPause stops it. The
 * presenter calls back through the view methods to show or hide the progress overlay, report
 * errors, open the info popup or navigate.
 */
package com.cyritro.mouserApplication.ui.scanner;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.ScannerProduct;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.scannerdialog.ScannerDialogFragment;
import com.cyritro.mouserApplication.ui.scannerinfo.ScannerInfoDialogFragment;
import com.cyritro.mouserApplication.ui.scannerproduct.ScannerProductFragment;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public class ScannerFragment extends Fragment implements ScannerContract.View, ZXingScannerView.ResultHandler {

    @Inject
    public ScannerPresenter mPresenter;

    @BindView(R.id.scanner_manual_btn)
    public Button manualBtn;
    @BindView(R.id.scanner_progress)
    public FrameLayout progress;

    public ZXingScannerView scannerView;

    public View rootView;
    /**
     * Set true only by a granted permission check or callback, and cleared on denial or when no
     * camera is found; starting false keeps onResume from starting the camera before a check
     * succeeds.
     */
    public boolean cameraPermissionGranted = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scanner, container, false);
        ((MouserApplication) getActivity().getApplication()).getComponent().inject(this);
        // Binding must come before init, which sets a listener on manualBtn, a field that stays
        // null until bound.
        ButterKnife.bind(this, rootView);
        // The camera check runs after the permission check, so a device without a camera clears
        // the flag even when the permission is already held.
        checkPermissions();
        checkCameraAvailability();
        init();
        
        // Without permission the view reference stays null here; onRequestPermissionsResult looks
        // it up once access is granted.
        if (cameraPermissionGranted) {
            scannerView = rootView.findViewById(R.id.scanner);
        }
        

        return rootView;
    }

    /**
     * Checks if there is a camera on the device; otherwise the scanner
     * is disabled and an error dialog is shown.
     */
    public final void checkCameraAvailability() {
        if (Camera.getNumberOfCameras() < 1) {
            cameraPermissionGranted = false;
            showCameraErrorDialog();
        }
    }

    public final void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MouserDialogStyle);
        builder.setTitle(R.string.scanner_camera_error_title);
        builder.setMessage(R.string.scanner_camera_error_text)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

    public final void requestCameraPermission() {
        // True after an earlier denial that did not block further requests; the request then waits
        // until the user taps the snackbar action instead of firing at once.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

            // Display a SnackBar with a button to request the missing permission.
            Snackbar.make(rootView, R.string.scanner_permission_text,
                    Snackbar.LENGTH_INDEFINITE).setAction(R.string.dialog_ok_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request the permission
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            10);
                }
            }).show();

        } else {
            Snackbar.make(rootView, R.string.scanner_permission_required_text,
                    Snackbar.LENGTH_SHORT).show();
            // Request code 10 must match the code checked in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    10);
        }
    }

    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            requestCameraPermission();

        } else {
            Timber.d("Permissions Granted");

            cameraPermissionGranted = true;
        }
    }

    /**
     * Used for lookup failures; setCancelable(false) means only the OK button closes it, not back
     * or a tap outside.
     */
    public void displayErrorDialog(int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MouserDialogStyle);
        builder.setTitle(R.string.scanner_dialog_title);
        builder.setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void handleResult(Result rawResult) {
        //if a barcode has been scanned
        if (rawResult.getText().length() == 6) {
            // Only texts of exactly six characters count as part codes: a scan reading 123456 goes
            // to the presenter and the preview resumes after 2000 ms, while a 13-character code
            // just resumes scanning at once.
            onBarcodeReceived(rawResult.getText());
            // The delay keeps the scanner from reading the same label repeatedly while the lookup
            // runs; the field is read when the runnable executes, not when it is posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getScannerView(ScannerFragment.this).resumeCameraPreview(ScannerFragment.this);
                }
            }, 2000);
        } else {
            //if the wrong barcode has been scanned
            scannerView.resumeCameraPreview(this);
        }
    }

    /**
     * Static accessor used by the delayed runnable, returning the fragment's field as it stands at
     * call time.
     */
    public static ZXingScannerView getScannerView(ScannerFragment fragment){
        return fragment.scannerView;
    }

    @Override
    public void hideLoading() {
        progress.setVisibility(View.GONE);
    }

    public void init() {
        setUpPresenter();
        manualBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManualDialog();
            }
        });

        setUpToolbar();
    }

    @Override
    public void navigateToProductPage(ScannerProduct part) {
        // The part travels as a Serializable argument under ScannerProductFragment's key, so
        // ScannerProduct has to stay serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScannerProductFragment.BUNDLE_SCANNED_PART, part);
        Fragment scannerProductFragment = new ScannerProductFragment();
        scannerProductFragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, scannerProductFragment);
        // The back stack entry lets Back return to the scanner, playing the last two animations
        // given above on the way back.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onBarcodeReceived(String scannedPart) {
        hideLoading();
        mPresenter.loadPartInformation(scannedPart);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_scanner, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            mPresenter.loadScannerInfo();
        }

        // Returns true for every item, marking each selection as handled even when it is not the
        // info action.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mPresenter is still null if the fragment is destroyed before onCreateView ran injection.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null) {
            // Releases the camera whenever the fragment leaves the foreground; onResume starts it
            // again.
            scannerView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                cameraPermissionGranted = true;

                // The view is looked up here because onCreateView skipped the lookup while
                // permission was missing.
                scannerView = rootView.findViewById(R.id.scanner);
                scannerView.setResultHandler(this);
                scannerView.startCamera();
            } else {
                cameraPermissionGranted = false;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.setUpPresenter();
        // Both checks are needed: the view reference exists only after permission, and the flag
        // drops when the device has no camera.
        if (scannerView != null && cameraPermissionGranted) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    public void setUpPresenter() {
        mPresenter.attachView(this);

    }

    public void setUpToolbar() {
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.scanner_page));
    }

    @Override
    public void showError(boolean isConnectionError) {
        hideLoading();
        // A connection failure gets the internet message; any other failure gets the general
        // scanner message.
        if (isConnectionError) {
            displayErrorDialog(R.string.scanner_dialog_internet_text);
        } else {
            displayErrorDialog(R.string.scanner_dialog_message);
        }
    }

    @Override
    public void showInfoPopup() {

        new ScannerInfoDialogFragment().show(requireActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    public void showManualDialog() {
        DialogFragment dialog = new ScannerDialogFragment();
        dialog.show(getFragmentManager(), "scannerDialog");
    }
}
