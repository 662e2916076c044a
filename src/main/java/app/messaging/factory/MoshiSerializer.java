/*
 * Converts objects of one fixed class to and from JSON bytes, looking up a Moshi adapter on every
 * call.
 */
package app.messaging.factory;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.Charset;

import serialization.Serializer;

class MoshiSerializer implements Serializer {
   private final Moshi moshi;
   private final Class type;

   MoshiSerializer(Moshi moshi, Class type) {
      this.moshi = moshi;
      this.type = type;
   }

   @Override
   public byte[] serialize(Object value) {
      return this.moshi.adapter(this.type).toJson(value).getBytes(Charset.defaultCharset());
   }

   @Override
   public Object deserialize(byte[] bytes) {
      try {
         // Decodes with the same platform default charset that serialize encodes with; an
         // IOException from parsing is rethrown as an unchecked RuntimeException.
         return this.moshi.adapter(this.type).fromJson(new String(bytes, Charset.defaultCharset()));
      } catch (IOException e) {
         throw new RuntimeException();
      }
   }
}
