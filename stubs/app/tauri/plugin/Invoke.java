/*
 * Stand-in for the Tauri Android runtime: one call from the web side, with its raw JSON arguments,
 * the parser that fills an argument class from them, and its answer: resolved or rejected.
 */
package app.tauri.plugin;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

public final class Invoke {
  /** Where the answer and the channel events go. */
  public interface Listener {
    void resolved(JSObject data);

    void rejected(String message);

    void event(long channel, JSObject data);
  }

  public final JsonNode args;
  public final Parser parser;
  private final Listener listener;

  public Invoke(JsonNode args, Listener listener) {
    this.args = args;
    this.listener = listener;
    this.parser = new Parser(listener);
  }

  public void resolve(JSObject data) {
    listener.resolved(data);
  }

  public void reject(String message) {
    listener.rejected(message);
  }

  /** Fills an @InvokeArg class from JSON; a channel is given by its number. */
  public static final class Parser {
    private final ObjectMapper mapper = new ObjectMapper();

    Parser(final Listener listener) {
      SimpleModule module = new SimpleModule();
      module.addDeserializer(Channel.class, new JsonDeserializer<Channel>() {
        @Override
        public Channel deserialize(JsonParser parser, DeserializationContext context)
            throws IOException {
          return new Channel(parser.getValueAsLong(), listener);
        }
      });
      mapper.registerModule(module);
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public <T> T parse(Class<T> type, JsonNode args) {
      try {
        return mapper.treeToValue(args, type);
      } catch (IOException e) {
        throw new IllegalArgumentException(e.getMessage(), e);
      }
    }
  }
}
