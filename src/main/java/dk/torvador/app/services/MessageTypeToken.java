/*
 * Gson type token capturing ActionEvent<MessageDto, Object>, so a new-message payload is parsed
 * with its full generic type; it keeps the creating service.
 */
package dk.torvador.app.services;

import unnamed.ActionEvent;
import unnamed.MessageDto;
import com.google.gson.reflect.TypeToken;

final class MessageTypeToken extends TypeToken<ActionEvent<MessageDto, Object>> {
    final NotificationHandlerService service;

    MessageTypeToken(NotificationHandlerService service) {
        super();
        this.service = service;
    }
}
