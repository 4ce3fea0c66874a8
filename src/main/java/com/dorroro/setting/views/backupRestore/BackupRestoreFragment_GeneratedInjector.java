package com.dorroro.setting.views.backupRestore;

/**
 * Injects dependencies into {@link BackupRestoreFragment}.
 */
public interface BackupRestoreFragment_GeneratedInjector {
    /**
     * Runs once per instance, from whichever onAttach overload comes first.
     */
    void injectBackupRestoreFragment(BackupRestoreFragment backupRestoreFragment);
}
