/*
 * Runs the settings screen: a toggle saved as PrefKeys.checkState and a currency picker, both
 * saving to PrefsStore and then starting SplashActivity, plus backup and restore of the app
 * database, either locally through BackupHelper or to the Drive appDataFolder. A card click checks
 * storage permission, then opens a dialog whose export or import choice, together with localMode,
 * picks the path. The Drive path needs a signed-in account: without one it goes through sign-in
 * and continues in onActivityResult, and with one it starts DriveSyncTask, which runs
 * backupToDrive or restoreFromDrive off the main thread according to isBackupMode. Results come
 * back in backupSucceeded and restoreSucceeded, which onPostExecute turns into toasts, and a
 * successful restore makes AppDatabase reopen on the restored files.
 */
package myapps.expensetracker.spendingmanager.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import com.mynameismidori.currencypicker.CurrencyPicker;
import com.mynameismidori.currencypicker.CurrencyPickerListener;

import app.core.common.backup.BackupHelper;
import app.constants.AppConstants;
import app.prefs.PrefKeys;
import app.prefs.PrefsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import myapps.expensetracker.spendingmanager.R;
import myapps.expensetracker.spendingmanager.database.AppDatabase;
import myapps.expensetracker.spendingmanager.utilities.Navigator;

public class Settings_Screen extends AppCompatActivity {
    private static final String TAG = "debug_GoogleDrive";
    private Activity activity;
    ToggleButton checkToggle;
    CardView changeCurrencyCard;
    ImageView currencySymbolView;
    TextView currencyTitleView;
    SharedPreferences prefs;
    ImageView backView;
    private Context context;
    Dialog filePickerDialog;
    File selectedFile;
    CardView localDriveCard;
    CardView googleDriveCard;
    BackupHelper backupHelper;
    Drive driveService;
    GoogleSignInClient signInClient;
    GoogleSignInAccount account;
    /**
     * Kept so onDestroy can cancel it. Each start replaces it with a new task.
     */
    DriveSyncTask syncTask;
    ProgressDialog progressDialog;
    /**
     * Set to true only when a run reaches its end without an exception.
     */
    boolean restoreSucceeded;
    boolean backupSucceeded;
    boolean isReady = true;
    /**
     * Set by the card clicks before any permission request, so onRequestPermissionsResult can
     * reopen the dialog for the same card.
     */
    boolean localMode = false;
/**
 * Runs one Drive backup or restore on a background thread, then reports the outcome on the main
 * thread through the shared success flags.
 */
class DriveSyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // isBackupMode is read when the task runs, so it must be set before execute, as
            // showDriveDialog does.
            if (isBackupMode) {
                backupToDrive();
            } else {
                restoreFromDrive();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The dialog was shown in onPreExecute; the check skips dismiss when it is no longer
            // showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (isBackupMode) {
                if (backupSucceeded) {
                    Toast.makeText(getApplicationContext(), "Data Backup SuccessFully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong... Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (restoreSucceeded) {
                    Toast.makeText(getApplicationContext(), "Data Restore SuccessFully", Toast.LENGTH_SHORT).show();
                    // clear old database instance so Room will use restored file
                    AppDatabase.instance = null;
                    AppDatabase.getInstance(getApplicationContext());
                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong... Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run reports its own result, not an earlier run's.
            backupSucceeded = false;
            restoreSucceeded = false;
            progressDialog.setTitle("Please wait");
            // The message follows isBackupMode, and setCancelable(false) keeps the dialog up until
            // onPostExecute dismisses it.
            progressDialog.setMessage(isBackupMode ? "Preparing to upload..." : "Preparing to download...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * These are the main database file and its -shm and -wal companions, where the host keeps the
     * app's database (getDatabasePath, set by initPreferences). Backup sends all three
     * under these names. Restore writes each file back to the path that matches its name, so the
     * names here, in backupToDrive and in restoreFromDrive must stay in step.
     */
    String dbPath;
    String dbShmPath;
    String dbWalPath;
    /**
     * Chosen in showDriveDialog before any sign-in, so the sync that onActivityResult starts later
     * does the operation the user picked.
     */
    boolean isBackupMode = false;
    /**
     * Runs on the task's background thread. It lists the app folder, replaces the database
     * folder's contents with the newest copy of each of the three database files, and sets
     * restoreSucceeded only if every step finished without an IOException.
     */
    private void restoreFromDrive() {

        // Only the ten newest entries are listed and considered. A full backup adds three entries,
        // and older entries beyond the ten are never seen.
        try {
            // Newest first, so the first entry of each name is the latest backup's.
            FileList result = driveService.files().list()
                    .setSpaces("appDataFolder")
                    .setFields("nextPageToken, files(id, name, createdTime)")
                    .setPageSize(10)
                    .setOrderBy("createdTime desc")
                    .execute();

            Log.d(TAG,"There 1");
            // Without a database file in the listing there is nothing to restore: the local files
            // stay, and restoreSucceeded stays false.
            if (result.getFiles().stream().noneMatch(entry -> entry.getName().equals("app_database")))
            {
               Log.e(TAG,"No DB file exists in Drive");
               return;
            }
            Log.d(TAG,"There 1");
            // The parent of dbPath is the database folder. Every file in it is deleted, not just
            // the three, before any download starts. A download that then fails ends in the catch
            // with restoreSucceeded false.
            File file = new File(dbPath).getParentFile();
//Delete the current database files before restoring
            if (file.isDirectory())
            {
                //Get list of all the files in the folder
                String[] children = file.list();
//delete all files
                for (int i = 0; i < children.length; i++)
                {
                    Log.d("debug_GoogleDrive","delete old files");
                    new File(file, children[i]).delete();
                }
            }

            Set<String> restored = new HashSet<>();
            for (com.google.api.services.drive.model.File driveFile : result.getFiles()) {
                Log.d(TAG,"There 2");
                System.out.printf("Found file: %s (%s) %s\n",  driveFile.getName(), driveFile.getId(), driveFile.getCreatedTime());
                Log.d(TAG,"There 2");
                Log.d(TAG, "Found file: %s (%s) %s\n " + driveFile.getName() + " " + driveFile.getId() + " " + driveFile.getCreatedTime());

                FileOutputStream fileOutputStream = null;
                Drive.Files.Get downloadRequest = null;
                // Only entries named exactly like the three database files are written to disk,
                // and everything else is skipped. Of several entries with one name, only the
                // first, the newest, is written.
                if (!restored.add(driveFile.getName())) continue;
                if (driveFile.getName().equals("app_database")){
                  Log.d(TAG, "File 1:" + driveFile.getName());
                  fileOutputStream  = new FileOutputStream(dbPath);
                  downloadRequest  = driveService.files().get(driveFile.getId());
                } else if (driveFile.getName().equals("app_database-shm")) {
                    Log.d(TAG, "File 2:" + driveFile.getName());
                    fileOutputStream  = new FileOutputStream(dbShmPath);
                    downloadRequest  = driveService.files().get(driveFile.getId());
                } else if (driveFile.getName().equals("app_database-wal")) {
                    Log.d(TAG, "File 3:" + driveFile.getName());
                    fileOutputStream  = new FileOutputStream(dbWalPath);
                    downloadRequest  = driveService.files().get(driveFile.getId());
                }else continue;
                downloadRequest.executeMediaAndDownloadTo(fileOutputStream);
                fileOutputStream.close();
            }
            // Reached when the loop ends without an exception. A listing that has app_database but
            // no -shm or -wal entry still counts as a success, with only the main file written.
            restoreSucceeded = true;
            Log.d(TAG, "Data Restore Successfully");
        } catch (IOException e) {
            Log.d(TAG, e + " mainDownload");
            e.printStackTrace();
        }

    }

    /**
     * Creates a new task on every call, since an AsyncTask instance can execute only once. It is
     * called with an account already present or after a sign-in.
     */
    private void startSyncTask() {
        Log.d(TAG, "Sign In ");
        syncTask = new DriveSyncTask();
        syncTask.execute();
    }

    /**
     * Both cards, the Drive one included, open their dialog only when this write permission is
     * granted.
     */
    private boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED);
    }

    private void buildDriveService() {
        // The drive.appdata scope reaches the appDataFolder space that both backup and restore
        // use.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        // account must be non-null here; both callers check it first.
        credential.setSelectedAccount(account.getAccount());

        driveService = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName(getString(R.string.app_name))
                .build();
    }

    /**
     * Must run before any sync, because DriveSyncTask uses the progressDialog created here. With
     * an account from an earlier sign-in, driveService is ready at once and the Drive choices skip
     * sign-in.
     */
    private void initGoogleAccount() {
        backupHelper = new BackupHelper(this);
        currencyTitleView.setText(AppConstants.currencySymbol);
        progressDialog = new ProgressDialog(this);

        account = GoogleSignIn.getLastSignedInAccount(this);
        Log.d(TAG, account + " ");
        if (account != null) {
            buildDriveService();
        }
    }

    private void setClickListeners() {

        // Saves the new state, then starts SplashActivity the same way for either value.
        checkToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsStore.getInstance(context).putBoolean(PrefKeys.checkState, isChecked);
                if (isChecked) {
                    startActivity(new Intent(Settings_Screen.this, SplashActivity.class));
                } else {
                    startActivity(new Intent(Settings_Screen.this, SplashActivity.class));
                }
            }
        });
        changeCurrencyCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CurrencyPicker currencyPicker = CurrencyPicker.newInstance(
                        "Select Currency"
                );

                currencyPicker.setListener(new CurrencyPickerListener() {
                    @Override
                    public void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID) {
                        Log.d("CurrencyData", name + " " + code + " " + symbol + " " + flagDrawableResID);
                        currencyTitleView.setText(symbol);
                        currencySymbolView.setImageResource(flagDrawableResID);
                        PrefsStore.getInstance(context).putString("currency_symbol", symbol);
                        PrefsStore.getInstance(context).putInt("currency_icon", flagDrawableResID);
                        startActivity(new Intent(Settings_Screen.this, SplashActivity.class));
                        currencyPicker.dismiss();
                    }
                });
                currencyPicker.show(Settings_Screen.this.getSupportFragmentManager(), "CURRENCY_PICKER");
            }
        });
        // -------------------------local Drive ------------------------------------------//
        localDriveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localMode = true; // if local mode
                if (hasStoragePermission()) {
                    showDriveDialog(getResources().getString(R.string.export_to_local),
                            getResources().getString(R.string.import_from_local), true);
                } else
                    requestStoragePermission();
            }
        });

        // ---------- googleDriveCard (Google Drive) -------------
        googleDriveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("permission", hasStoragePermission() + " ");
                localMode = false; // if google mode
                if (hasStoragePermission()) {
                    showDriveDialog(getResources().getString(R.string.export_to_google),
                            getResources().getString(R.string.import_from_google), false);
                } else
                    requestStoragePermission();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only finishes the activity, while the system back goes through
                // Navigator.
                Settings_Screen.this.finish();
            }
        });
    }

    /**
     * Must run first in onCreate: findViews reads prefs, and the Drive work needs the three paths.
     * The companion paths are made by suffix, so a dbPath ending in app_database gives
     * app_database-shm and app_database-wal in the same folder.
     */
    private void initPreferences() {
        this.activity = this;
        this.context =getApplicationContext();
        dbPath = getDatabasePath("app_database").getPath();
        dbShmPath = dbPath + "-shm";
        dbWalPath = dbPath + "-wal";
        prefs = context.getSharedPreferences("spending_tracker", Context.MODE_PRIVATE);
    }

    private void findViews() {
        this.checkToggle = findViewById(R.id.chkState);
        this.changeCurrencyCard = findViewById(R.id.change_currency);
        this.currencySymbolView = findViewById(R.id.currency_symbol);
        this.localDriveCard = findViewById(R.id.localDrive);
        this.googleDriveCard = findViewById(R.id.googleDrive);
        prefs.contains("currency_symbol");
        currencyTitleView = findViewById(R.id.currency_title);
        this.backView = findViewById(R.id.back);
    }


    /**
     * Callback for the local backup. A failure is only logged, with no toast.
     */
    private void onBackupComplete(boolean isSuccess, String message, int exitCode) {
        Log.d("debug_MainActivityJava", "oncomplete: " + isSuccess + ", message: " + message + ", exitCode: " + exitCode);
        if (isSuccess) {
            Toast.makeText(activity, "Data Backup Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success it starts MainActivity after the toast. A failure is only logged.
     */
    private void onRestoreComplete(boolean isSuccess, String message, int exitCode) {
        Log.d("debug_MainActivityJava", "oncomplete: " + isSuccess + ", message: " + message + ", exitCode: " + exitCode);
        if (isSuccess) {
            Toast.makeText(activity, "Data Restore Successfully", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * When Android asks for a rationale, only a toast shows and nothing is requested. Otherwise
     * the request uses code 100, which onRequestPermissionsResult handles.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this, "Write External Storage permission allows us to create files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    /**
     * Request code 1000 brings the result to onActivityResult, which reads the last signed-in
     * account rather than the returned data.
     */
    private void startGoogleSignIn() {
        Log.d(TAG, "Requesting sign-in");
        signInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        startActivityForResult(signInClient.getSignInIntent(), 1000);
    }

    /**
     * Runs on the background thread. It uploads the database file, then -shm, then -wal into
     * appDataFolder, each as a new entry, so earlier backups stay in the folder and restore picks
     * among them by createdTime. backupSucceeded is set only after all three uploads return.
     */
    private void backupToDrive() {

        com.google.api.services.drive.model.File dbSQL = new com.google.api.services.drive.model.File();
                dbSQL.setParents(Collections.singletonList("appDataFolder"));
                dbSQL.setName("app_database");
            com.google.api.services.drive.model.File dbSQLABSHM = new com.google.api.services.drive.model.File();
            dbSQLABSHM.setParents(Collections.singletonList("appDataFolder"));
            dbSQLABSHM.setName("app_database-shm");
        com.google.api.services.drive.model.File dbSQLABWAL = new com.google.api.services.drive.model.File();
        dbSQLABWAL.setParents(Collections.singletonList("appDataFolder"));
        dbSQLABWAL.setName("app_database-wal");

                File filePath = new File(dbPath);
        File filePathShm = new File(dbShmPath);
        File filePathWAL = new File(dbWalPath);

                FileContent mediaContent = new FileContent("", filePath);
                FileContent mediaContentSHM = new FileContent("", filePathShm);
        FileContent mediaContentWAL = new FileContent("", filePathWAL);
                try {
                    com.google.api.services.drive.model.File dbSQLFile = driveService.files().create(dbSQL, mediaContent).execute();
                    System.out.printf("Filename: %s File ID: %s \n", dbSQLFile.getName(), dbSQLFile.getId());

                    com.google.api.services.drive.model.File dbSQLABSHMFile = driveService.files().create(dbSQLABSHM, mediaContentSHM).execute();
                    System.out.printf("Filename: %s File ID: %s \n", dbSQLABSHMFile.getName(), dbSQLABSHMFile.getId());

                    com.google.api.services.drive.model.File dbSQLABWALFile = driveService.files().create(dbSQLABWAL, mediaContentWAL).execute();
                    System.out.printf("Filename: %s File ID: %s \n", dbSQLABWALFile.getName(), dbSQLABWALFile.getId());

                    Log.d(TAG, dbSQLFile.getName() + " " + dbSQLFile.getId() + " ");
                    Log.d(TAG, dbSQLABSHMFile.getName() + " " + dbSQLABSHMFile.getId() + " ");
                    Log.d(TAG, dbSQLABWALFile.getName() + " " + dbSQLABWALFile.getId() + " ");

                    backupSucceeded = true;
                    Log.d(TAG, "Data Backup Successfully");
                } catch (UserRecoverableAuthIOException e) {
                    Log.d(TAG, e + " pehli");
                    // Drive's consent screen opens with request code 1. onActivityResult then
                    // builds the service and runs the sync again, with isBackupMode still true.
                    startActivityForResult(e.getIntent(), 1);
                } catch (Exception e) {
                    Log.d(TAG, e + " main");
                    e.printStackTrace();
                }

    }

    /**
     * Click handler for the file picker dialog. The cancel view only dismisses it, and any other
     * view imports selectedFile. With no file chosen it shows a toast and returns before dismiss,
     * so the dialog stays open.
     */
    public void FilePicked(View view) { // on File Confirmed
        if (view.getId() != R.id.cancelFilePicked) {
            if (selectedFile == null) {
                Toast.makeText(this, getResources().getString(R.string.please_choose_file), Toast.LENGTH_SHORT).show();
                return;
            }
            // The file's path is passed as text and opened again in copyDatabaseFrom.
            importIfDatabaseExists(selectedFile.toString());
        }
        filePickerDialog.dismiss();
    }

    /**
     * Copies only when the app's database file already exists. Otherwise nothing happens and no
     * message shows.
     */
    void importIfDatabaseExists(String importFrom) {
        if (getApplicationContext().getDatabasePath("app_database").exists()) {
            Toast.makeText(activity, "exist", Toast.LENGTH_SHORT).show();
            copyDatabaseFrom(importFrom);
        }
    }

    /**
     * exportText labels the export choice and importText the import choice. When localMode is
     * true they lead to the local BackupHelper work. When false they lead to the Drive task.
     */
    void showDriveDialog(String exportText,String importText, boolean localMode) { // localMode is true for the local drive
        // Builds a new dialog on each call, with the two labels passed in.
        Dialog localGoogle = new Dialog(this);
        localGoogle.setContentView(R.layout.local_google_drive_layout);
        localGoogle.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(this, android.R.color.transparent));
        localGoogle.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// set width and height of dialog
        localGoogle.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        localGoogle.setCancelable(false);
        localGoogle.show();
        RadioButton exportRadio = localGoogle.findViewById(R.id.exportlocalradio);
        RadioButton importRadio = localGoogle.findViewById(R.id.exportgoogleradio);
        CardView localGoogleOk = localGoogle.findViewById(R.id.okexport_localgoogle);
        CardView localGoogleCancel = localGoogle.findViewById(R.id.cancelexport_localgoogle);
        exportRadio.setText(exportText);
        importRadio.setText(importText);
        // Each listener unchecks the other button, so at most one of the two stays checked.
        exportRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    importRadio.setChecked(false);
                }
            }
        });
        importRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                        exportRadio.setChecked(false);
                }
            }
        });
        localGoogleOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If neither button is checked, no branch matches and the dialog stays open. The
                // localMode tested here is the parameter, not the field.
                if (exportRadio.isChecked() && localMode == true) {
                    localGoogle.dismiss(); // local localMode
                    startBackupWork();
                } else if (importRadio.isChecked() && localMode == true) {
                    localGoogle.dismiss(); // local localMode
                    startRestoreWork();
                } else if (exportRadio.isChecked() && localMode == false) {
                    localGoogle.dismiss(); // google localMode
                    isBackupMode = true;
                    Log.d(TAG, account + " sign In");
                    if (account != null) {
                        startSyncTask();
                    } else {
                        startGoogleSignIn();
                    }
                } else if (importRadio.isChecked() && localMode == false) {
                    localGoogle.dismiss();
                    isBackupMode = false; // google localMode
                    Log.d(TAG, account + " sign In");
                    if (account != null) {
                        startSyncTask();
                    } else {
                        startGoogleSignIn();
                    }
                }

            }
        });
        localGoogleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localGoogle.dismiss();
            }
        });
    }

    //-- local database to export
    public void startBackupWork() {
        // BackupHelper is set up again on each run with the current database instance, and the
        // callback routes the result to onBackupComplete.
        backupHelper.setMode(3);
        backupHelper.setDatabase(AppDatabase.getInstance(getApplicationContext()));  // Database for backup
        backupHelper.setShowProgress(false);
        backupHelper.setCancelable(false);
        backupHelper.setEncryptionKey(encryptionKey);
        backupHelper.setMaxRetries(5);
        backupHelper.setCallback((isSuccess, message, exitCode) -> onBackupComplete(isSuccess, message, exitCode));
        backupHelper.startBackup();
    }

    public void copyDatabaseFrom(String importFrom) {
        // The chosen file overwrites only the main database file, not the -shm or -wal files.
        String newDbFilePath = getDatabasePath("app_database").toString();
        try {
            File oldFile = new File(importFrom);
            FileInputStream fileInputStream = new FileInputStream(oldFile);
            OutputStream output = new FileOutputStream(newDbFilePath);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns no bytes, which is -1 at end of file.
            // For example, a 2500-byte file is copied as 1024, 1024 and 452 bytes, and then both
            // streams close.
            while (true) {
                int readLength = fileInputStream.read(buffer);
                if (readLength > 0) {
                    output.write(buffer, 0, readLength);
                } else {
                    output.flush();
                    output.close();
                    fileInputStream.close();
                    Toast.makeText(this, "Import Completed", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Unable to import database. Retry", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Same setup as startBackupWork but without setMaxRetries. The result goes to
     * onRestoreComplete.
     */
    public void startRestoreWork() {
        backupHelper.setMode(3);
        backupHelper.setDatabase(AppDatabase.getInstance(getApplicationContext()));  // Database to restore
        backupHelper.setShowProgress(false);
        backupHelper.setCancelable(false);
        backupHelper.setEncryptionKey(encryptionKey);
        backupHelper.setCallback((isSuccess, message, exitCode) -> onRestoreComplete(isSuccess, message, exitCode));
        backupHelper.startRestore();
    }
    String encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The sign-in result (1000) and the Drive consent that a backup asked for (1) are handled.
        // On success the service is built for the account and the pending sync starts. A
        // cancelled sign-in leaves account unchanged and runs nothing.
        if (requestCode == 1000 || requestCode == 1) {
            Log.d(TAG, "Result sign-in" + resultCode  + "     " + data);
            if (resultCode == Activity.RESULT_OK && data != null) {
                account = GoogleSignIn.getLastSignedInAccount(this);
                Log.d(TAG, "Result sign-in Google Account   " + account);
                if (account != null) {
                    buildDriveService();
                    startSyncTask();
                }

            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back: it does not call super and instead hands MainActivity to
        // Navigator with request code 0.
        Navigator.getInstance().startActivityForResult(this.activity, MainActivity.class, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);
        initPreferences();
        findViews();
        // initGoogleAccount needs currencyTitleView from findViews, and setClickListeners needs
        // every view looked up there.
        initGoogleAccount();
        setClickListeners();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the one requestStoragePermission uses. On a grant, the dialog opens for the
        // card recorded in localMode, using fixed English labels instead of the string resources
        // the cards use. On a denial, only a log line is written.
        if (requestCode == 100) {
            String permissionMessage = "";
            // if permission given , show options to export and import local and google drive
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String exportText;
                String importText;
                if (localMode == true){
                    exportText = "Export to Local Drive";
                    importText = "Import From Local Drive";
                }
                else {
                    exportText = "Export to Google Drive";
                    importText = "Import From Google Drive";
                }
                showDriveDialog(exportText,importText,localMode);

                permissionMessage = "Permission Granted, Now you can use local drive .";
            } else {
                permissionMessage = "Permission Denied, You cannot use local drive .";
            }
            Log.e("value", permissionMessage);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (syncTask != null) {
            // Only at destroy: a task that runs while the screen is left, or while a consent
            // screen is open, finishes and reports. cancel(true) interrupts the background thread,
            // and AsyncTask then skips onPostExecute for the cancelled task.
            syncTask.cancel(true);
        }
    }
}
