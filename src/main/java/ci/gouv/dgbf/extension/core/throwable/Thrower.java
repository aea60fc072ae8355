package ci.gouv.dgbf.extension.core.throwable;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.StringList;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class Thrower {

    @Inject ClassHelper classHelper;

    /**
     * Lève une exception du type donné dont le message joint les messages, s'il y en a.
     *
     * @param separator le séparateur des messages, un saut de ligne si nul.
     */
    public void doThrow(StringList messages, Class<? extends RuntimeException> type, String separator) {
        if (messages == null || messages.isEmpty())
            return;
        String message = String.join(separator == null ? "\n" : separator, messages);
        throw classHelper.instantiate(type, new Class<?>[]{String.class}, new Object[]{message});
    }

}
