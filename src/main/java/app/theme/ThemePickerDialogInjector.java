package app.theme;

/**
 * Injects dependencies into {@link ThemePickerDialog}.
 */
public interface ThemePickerDialogInjector {
    void injectThemePickerDialog(ThemePickerDialog themePickerDialog);
}
