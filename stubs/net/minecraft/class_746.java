// Stand-in for the game's ClientPlayerEntity: prints each message (action bar or chat) and keeps it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1657 {
	public final List<String> messages = new ArrayList<>();

	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		this.messages.add(message.getString());
		System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}
}
