/*
 * Glide's decode step for SVG: AndroidSVG parses the stream and the result is wrapped as a
 * resource, which SvgDrawableTranscoder can then turn into a drawable.
 */
package svgglide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/** Decodes an SVG document from a stream, sized to the target when it has a size. */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    /**
     * Claims every stream, so the parse in decode is the only check that the data is SVG.
     */
    override fun handles(source: InputStream, options: Options) = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> = try {
        val svg = SVG.getFromInputStream(source)
        // A requested size overrides the document's own, so a width of 200 sets documentWidth to
        // 200f.
        if (width != Target.SIZE_ORIGINAL) svg.documentWidth = width.toFloat()
        if (height != Target.SIZE_ORIGINAL) svg.documentHeight = height.toFloat()
        SimpleResource(svg)
    } catch (e: SVGParseException) {
        // Parse failures surface as IOException.
        throw IOException("Cannot load SVG from stream", e)
    }
}
