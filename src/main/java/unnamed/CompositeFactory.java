/*
 * Chooses a message-info factory by asking each member factory, in array order, whether it
 * supports a type. messageInfoFor hands off to the first that does and throws
 * UnsupportedOperationException naming the type when none does. isSupported answers the same
 * question without building anything, so with an empty array every type is unsupported.
 */
package unnamed;

public final class CompositeFactory implements MessageInfoFactory {
   public MessageInfoFactory[] factories;

   @Override
   public final MessageInfo messageInfoFor(Class messageType) {
      MessageInfoFactory[] candidates = this.factories;
      int count = candidates.length;

      // Array order sets priority: an earlier factory wins even when later ones also support the
      // type.
      for(int index = 0; index < count; ++index) {
         MessageInfoFactory factory = candidates[index];
         if (factory.isSupported(messageType)) {
            return factory.messageInfoFor(messageType);
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("No factory is available for message type: ");
      message.append(messageType.getName());
      throw new UnsupportedOperationException(message.toString());
   }

   @Override
   public final boolean isSupported(Class messageType) {
      MessageInfoFactory[] candidates = this.factories;
      int count = candidates.length;

      for(int index = 0; index < count; ++index) {
         if (candidates[index].isSupported(messageType)) {
            return true;
         }
      }

      return false;
   }
}
