package unnamed;

public final class CompositeFactory implements MessageInfoFactory {
   public MessageInfoFactory[] factories;

   @Override
   public final en0 a(Class messageType) {
      MessageInfoFactory[] candidates = this.factories;
      int count = candidates.length;

      for(int index = 0; index < count; ++index) {
         MessageInfoFactory factory = candidates[index];
         if (factory.b(messageType)) {
            return factory.a(messageType);
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("No factory is available for message type: ");
      message.append(messageType.getName());
      throw new UnsupportedOperationException(message.toString());
   }

   @Override
   public final boolean b(Class messageType) {
      MessageInfoFactory[] candidates = this.factories;
      int count = candidates.length;

      for(int index = 0; index < count; ++index) {
         if (candidates[index].b(messageType)) {
            return true;
         }
      }

      return false;
   }
}
