package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;
import android.content.res.Resources;

/**
 * Помощник для извлечения строк ресурсов по имени. Поиск выполняется в пакете ресурсов,
 * которому принадлежит строка {@code common_google_play_services_unknown_issue};
 * если ресурс не найден, {@code null} вернётся.
 */

public final class StringResolver {
    private final Resources resources;
    private final String packageName;

    /**
     * Создание помощника, который берёт ресурсы из {@code context}.
     */

    public StringResolver(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // Names are resolved in the package that owns this known string, which may differ from the
        // context's own package.
        this.packageName = this.resources.getResourcePackageName(R2.string.common_google_play_services_unknown_issue);
    }

    /**
     * Возвращает строковый ресурс с именем {@code name} или <code>null</code>, если ничего не найдено.
     */

    public final String getStringByName(String name) {
        // getIdentifier returns 0 when no such string exists, which is turned into null below.
        int identifier = this.resources.getIdentifier(name, "string", this.packageName);
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
