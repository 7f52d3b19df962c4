package d.c.a.z;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;

import d.c.a.p;

/** Delegate for the obfuscated spine runtime name used by the engine: forwards to spine-libgdx 4.0.18.1 utils.SkeletonDataLoader; the loaded data is wrapped in p. */
public class b_2 extends AsynchronousAssetLoader<p, b_2.a> {

	private final SkeletonDataLoader loader;

	public b_2(FileHandleResolver resolver) {
		super(resolver);
		loader = new SkeletonDataLoader(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, a parameter) {
		loader.loadAsync(manager, fileName, file, parameter.parameter);
	}

	@Override
	public p loadSync(AssetManager manager, String fileName, FileHandle file, a parameter) {
		return new p(loader.loadSync(manager, fileName, file, parameter.parameter));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, a parameter) {
		return loader.getDependencies(fileName, file, parameter.parameter);
	}

	/** Delegate for SkeletonDataLoader.SkeletonDataParameter. */
	public static class a extends AssetLoaderParameters<p> {

		public final SkeletonDataLoader.SkeletonDataParameter parameter;

		public a(String atlasName) {
			parameter = new SkeletonDataLoader.SkeletonDataParameter(atlasName);
		}
	}
}
