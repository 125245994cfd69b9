package com.quadefen;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Main {

	public static final String VERSION = "2013.01.30 " + test();

	public static String test() {
		return "fuck";
	}
	
	public static void main(String[] args) {
		System.out.println("main start");
		System.out.printf("version: %s\n", VERSION);

		for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (arg != null && arg.toLowerCase().contains("-javaagent:")) {
				System.out.printf("cli args check failed: %s\n", arg);
				System.exit(0);
			}
		}

		System.out.printf("after cli args check\n");

		try {
			
			// strip the final modifier so the constant can be overwritten via reflection
			
			Field thisfield = Main.class.getDeclaredField("VERSION");
			thisfield.setAccessible(true);
			Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
			unsafeField.setAccessible(true);
			sun.misc.Unsafe unsafe = (sun.misc.Unsafe)unsafeField.get(null);
			Field lookupField = MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP");
			MethodHandles.Lookup lookup = (MethodHandles.Lookup)unsafe.getObject(unsafe.staticFieldBase(lookupField), unsafe.staticFieldOffset(lookupField));
			VarHandle modifiersField = lookup.findVarHandle(Field.class, "modifiers", int.class);
			modifiersField.set(thisfield, thisfield.getModifiers() & ~Modifier.FINAL);

			
			System.out.println(thisfield.get(null));
		
			thisfield.set(null, "fuck this".replace("this", "blahblah"));
		
			System.out.println(thisfield.get(null));
			System.out.println(VERSION);
			if (!VERSION.equals("quadefen")) {
				System.out.println("VERSION is not quadefen");
			}
			
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

}
